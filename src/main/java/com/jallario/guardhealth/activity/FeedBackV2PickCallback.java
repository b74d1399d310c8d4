/*
 * Result callback for the picture-source popup. Code 100 opens the album and code 101 the camera,
 * on the activity reached through the owning click listener; other codes are ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class FeedBackV2PickCallback implements ApiCallback {
    final FeedBackV2PickClickListener owner;
    
    FeedBackV2PickCallback(FeedBackV2PickClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(int responseCode, Object responseData) {
        switch (responseCode) {
            case 100:
                this.owner.activity.openAlbum();
                break;
            case 101:
                this.owner.activity.openCamera();
                break;
            default:
                break;
        }
    }
}

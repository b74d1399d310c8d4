/*
 * Handles the reply to a head-photo upload. Only code 200 counts: it clears localPhotoSet, so
 * later saves do not upload the same photo again. Any other code leaves the flag set.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class PhotoChangedResponseListener implements ApiCallback {
    final MyInforEditActivity activity;

    PhotoChangedResponseListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 200:
                Log.i("MyInforEditActivity", "photo changed success");
                activity.localPhotoSet = false;
                return;
            default:
                return;
        }
    }
}

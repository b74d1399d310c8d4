/*
 * Routes an image-source choice to the activity. Code 100 calls pickImageFromGallery, code 101
 * calls takePhoto, and any other code does nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ModifyInforStateCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    ModifyInforStateCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 100:
                this.owner.activity.pickImageFromGallery();
                return;
            case 101:
                this.owner.activity.takePhoto();
                return;
            default:
                return;
        }
    }
}

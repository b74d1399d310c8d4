/*
 * Handles the avatar upload reply. Code 200 counts as success, while 1000 and every other code
 * count as failure. Each outcome posts a toast-and-finish runnable, and the upload dialog is
 * dismissed after every code.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

class PhotoUploadCallback implements ApiCallback {
    final ModifyInforActivity activity;

    PhotoUploadCallback(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 200:
                Log.i("GlobalActivity", "photo changed success");
                // Both ImageLoader caches are cleared so that a later load of the avatar fetches
                // it again instead of reusing the old picture.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                this.activity.avatarPending = true;
                // Clearing avatarSelected means a later InfoSaveCallback success posts its own
                // success toast instead of uploading the same picture again.
                this.activity.avatarSelected = false;
                this.activity.runOnUiThread(new PhotoUploadSuccessRunnable(this));
                break;
            case 1000:
                this.activity.runOnUiThread(new PhotoUploadErrorRunnable(this));
                break;
            default:
                this.activity.runOnUiThread(new PhotoUploadDefaultErrorRunnable(this));
                break;
        }
        this.activity.runOnUiThread(new DismissPhotoDialogRunnable(this));
    }
}

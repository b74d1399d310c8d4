/*
 * Closes uploadAvatarDialog, the dialog ShowProgressDialogRunnable opens; PhotoUploadCallback
 * posts it after each upload reply, and any exception from dismiss is only logged.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class DismissPhotoDialogRunnable implements Runnable {
    final PhotoUploadCallback owner;

    DismissPhotoDialogRunnable(PhotoUploadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        try {
            this.owner.activity.uploadAvatarDialog.dismiss();
        } catch (Exception e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}

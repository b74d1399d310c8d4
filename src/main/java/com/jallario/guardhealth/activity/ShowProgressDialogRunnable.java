/*
 * Shows uploadAvatarDialog, the same dialog DismissPhotoDialogRunnable closes. Any exception from
 * show is logged under GlobalActivity instead of propagating.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class ShowProgressDialogRunnable implements Runnable {
    final ModifyInforActivity activity;

    ShowProgressDialogRunnable(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.uploadAvatarDialog.show();
        } catch (Exception e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}

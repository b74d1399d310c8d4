/*
 * Closes the activity's uploadInfoDialog; InfoSaveCallback posts it to the UI thread after each
 * save reply, and any exception from dismiss is only logged.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class DismissInfoDialogRunnable implements Runnable {
    final InfoSaveCallback owner;

    DismissInfoDialogRunnable(InfoSaveCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        try {
            this.owner.activity.uploadInfoDialog.dismiss();
        } catch (Exception e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}

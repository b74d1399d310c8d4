/*
 * Main-thread task that dismisses the activity's loading dialog. Any exception from dismiss is
 * logged under the GlobalActivity tag rather than thrown.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class DismissBloodSugarDialogTask implements Runnable {
    final BloodSugarRecordsCallback owner;

    DismissBloodSugarDialogTask(BloodSugarRecordsCallback callback) {
        owner = callback;
    }

    public void run() {
        try {
            owner.activity.loadingDialog.dismiss();
        }
        catch (Exception exception) {
            Log.e("GlobalActivity", exception.toString());
        }
    }
}

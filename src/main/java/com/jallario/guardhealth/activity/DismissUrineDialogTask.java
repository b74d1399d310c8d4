/*
 * Dismisses the activity's loading dialog after a urine response. Any exception from dismiss is
 * logged under the GlobalActivity tag instead of being rethrown.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class DismissUrineDialogTask implements Runnable {
    final UrineRecordsCallback owner;

    DismissUrineDialogTask(UrineRecordsCallback callback) {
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

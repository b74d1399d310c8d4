/*
 * Dismisses the activity's loading dialog; any exception from that, for example when loadingDialog
 * is null, is logged under MainActivity.TAG and not rethrown.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class MainDismissProgressRunnable implements Runnable {
    final MainActivity activity;

    MainDismissProgressRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            Log.e(MainActivity.TAG, e.toString());
        }
    }
}

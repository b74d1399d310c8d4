package com.jallario.guardhealth.activity;

import android.util.Log;

class MainShowProgressRunnable implements Runnable {
    final MainActivity activity;

    MainShowProgressRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * The first run only sets loadingShown, and the dialog appears from the second run on. Errors
     * are logged, not thrown.
     */
    @Override // java.lang.Runnable
    public void run() {
        try {
            if (activity.loadingShown) {
                activity.loadingDialog.show();
            } else {
                activity.loadingShown = true;
            }
        } catch (Exception e) {
            Log.e(MainActivity.TAG, e.toString());
        }
    }
}

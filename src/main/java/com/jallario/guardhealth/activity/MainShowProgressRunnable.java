package com.jallario.guardhealth.activity;

import android.util.Log;

class MainShowProgressRunnable implements Runnable {
    final MainActivity activity;

    MainShowProgressRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * The dialog shows only once deviceAttached is set (onCreate sets it when the clip is already
     * plugged in); otherwise the first run only sets it. Errors are logged, not thrown.
     */
    @Override // java.lang.Runnable
    public void run() {
        try {
            if (activity.deviceAttached) {
                activity.loadingDialog.show();
            } else {
                activity.deviceAttached = true;
            }
        } catch (Exception e) {
            Log.e(MainActivity.TAG, e.toString());
        }
    }
}

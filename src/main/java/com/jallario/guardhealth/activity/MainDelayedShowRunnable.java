/*
 * Waits on its own thread until more than ten seconds have passed since the activity's
 * volumeAlarmStartTime, then has the UI thread show the given layout.
 */
package com.jallario.guardhealth.activity;

import android.widget.LinearLayout;

class MainDelayedShowRunnable implements Runnable {
    final MainActivity activity;
    private final LinearLayout layout;

    MainDelayedShowRunnable(MainActivity mainActivity, LinearLayout linearLayout) {
        activity = mainActivity;
        this.layout = linearLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Polls the clock without sleeping and writes each reading into volumeAlarmEndTime; a gap
        // of 10000 ms or less keeps looping.
        do {
            activity.volumeAlarmEndTime = System.currentTimeMillis();
        } while (activity.volumeAlarmEndTime - activity.volumeAlarmStartTime <= 10000);
        activity.runOnUiThread(new MainShowLayoutRunnable(this, this.layout));
    }
}

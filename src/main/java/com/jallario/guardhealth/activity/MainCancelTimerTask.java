/*
 * When the timer fires, clears the activity's devicePluggedIn flag and then cancels the same
 * Timer, so no task on it runs again.
 */
package com.jallario.guardhealth.activity;

import java.util.Timer;
import java.util.TimerTask;

class MainCancelTimerTask extends TimerTask {
    final MainActivity activity;
    private final Timer timer;

    MainCancelTimerTask(MainActivity mainActivity, Timer timer) {
        activity = mainActivity;
        this.timer = timer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        activity.devicePluggedIn = false;
        this.timer.cancel();
    }
}

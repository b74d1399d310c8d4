/*
 * Timer task whose every run, on the Timer's background thread, sends a blank message (what 0) to
 * the handler, moving the work onto the handler's thread.
 */
package com.jallario.chart.view;

import android.os.Handler;

import java.util.TimerTask;

class DaitmRefreshTimerTask extends TimerTask {
    final DaitmRefreshTimer owner;
    private Handler handler;

    public DaitmRefreshTimerTask(DaitmRefreshTimer timer, Handler handler) {
        super();
        owner = timer;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.obtainMessage().sendToTarget();
    }
}

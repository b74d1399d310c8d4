package com.jallario.chart.view;

import android.os.Handler;

import java.util.TimerTask;

class PullRefreshTimerTask extends TimerTask {
    final PullRefreshTimer owner;
    private Handler handler;

    public PullRefreshTimerTask(PullRefreshTimer timer, Handler handler) {
        super();
        owner = timer;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. Sending a message moves the work onto the handler's thread.
        this.handler.obtainMessage().sendToTarget();
    }
}

/*
 * Runs one repeating task on a Timer made once per instance. schedule swaps in a task that posts
 * to the handler now and then every period milliseconds.
 */
package com.jallario.chart.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 定时器
 */
class PullRefreshTimer {
    private Handler handler;
    private Timer timer;
    private PullRefreshTimerTask task;
    final PullToRefreshLayout owner;

    public PullRefreshTimer(PullToRefreshLayout layout, Handler handler) {

        owner = layout;
        this.handler = handler;
        this.timer = new Timer();

    }

    /**
     * Only the task is cancelled; the Timer thread stays, so schedule can reuse it.
     */
    public void cancelTask() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    public void schedule(long period) {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        this.task = new PullRefreshTimerTask(this, this.handler);
        this.timer.schedule(this.task, 0, period);
    }
}

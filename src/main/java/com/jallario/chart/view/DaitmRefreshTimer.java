/*
 * Drives a repeating tick. schedule starts a task that posts a message to the given handler at
 * once and then every period milliseconds. cancelTask stops both the task and the timer.
 */
package com.jallario.chart.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 定时器
 */
class DaitmRefreshTimer {
    private Handler handler;
    private Timer timer;
    private DaitmRefreshTimerTask task;
    final PullToRefreshLayoutDaitm owner;

    public DaitmRefreshTimer(PullToRefreshLayoutDaitm layout, Handler handler) {

        owner = layout;
        this.handler = handler;

    }

    public void cancelTask() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void schedule(long period) {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        // A cancelled java.util.Timer accepts no new tasks, so cancelTask drops it and a fresh one
        // is made here.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.task = new DaitmRefreshTimerTask(this, this.handler);
        this.timer.schedule(this.task, 0, period);
    }
}

/*
 * TimerTask that, on each run on the Timer's thread, posts an empty message to the handler, so the
 * fling update runs on the handler's thread.
 */
package com.jallario.chart.view;

import android.os.Handler;

import java.util.TimerTask;

class PickerTimerTask extends TimerTask{
    final HorizontalPickerView picker;
    Handler handler;

    public PickerTimerTask(HorizontalPickerView picker, Handler handler) {
        super();
        this.picker = picker;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}

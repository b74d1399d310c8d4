/*
 * Drives MyChronometer's one-second tick on this handler's thread. Any message, whatever its what,
 * refreshes the text from elapsedRealtime while running is set, then dispatches the tick and posts
 * the next message 1000 ms later. Clearing running ends the loop at the next delivery.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

class ChronometerHandler extends Handler{

    final MyChronometer chronometer;

    ChronometerHandler(MyChronometer chronometer) {
        super();
        this.chronometer = chronometer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (chronometer.running) {
            chronometer.updateText(SystemClock.elapsedRealtime());
            chronometer.dispatchTick();
            Log.d("MyChronometer","dispatchChronometerTick 111");
            // schedule the next tick in one second
            sendMessageDelayed(Message.obtain(this, 2), 1000);
        }
    }
}

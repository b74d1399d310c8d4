/*
 * Handler that, on message code 1000, logs and calls the drawer's handleSlide; it ignores any
 * other code. Slide steps run on the looper of the thread that created it.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SlidingHandler extends Handler {
    final  SelfeSlidingDrawer drawer;

    SlidingHandler(SelfeSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                Log.i("Sliding","SlidingHandler handle message");
                this.drawer.handleSlide();
                break;
        }
    }
}

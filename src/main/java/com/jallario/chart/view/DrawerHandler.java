/*
 * Runs one drawer animation step, doAnimation, for each message whose what is 1000, and ignores
 * messages with any other what. The step runs on the thread that owns this handler's Looper.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DrawerHandler extends Handler{
    final MultiDirectionSlidingDrawer drawer;

    DrawerHandler(MultiDirectionSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message thisMessage) {
        switch (thisMessage.what) {
            // next animation step
            case 1000: {
                Log.i("Sliding", "SlidingHandler handle message");
                drawer.doAnimation();
                break;
            }
        }
    }
}

/*
 * On a message with code 1, starts a new background thread running a MonitorRunnable that holds
 * this handler; every other code is ignored.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

class MonitorHandler extends Handler {
    final MyMonitorDialogView owner;

    MonitorHandler(MyMonitorDialogView view) {
        super();
        owner = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                new Thread(new MonitorRunnable(this)).start();
                break;
            }
            default: {
                break;
            }
        }
    }
}

/*
 * Runs on a handler and, unless the manager is already stopped, first tells the UI why it is
 * stopping: 103 when a Bluetooth address is set but no signal was seen, 101 when no address is
 * set. It then queues a MonitorCheck on the same handler with zero delay, so the check runs after
 * this run returns. An already-stopped manager only gets -1.
 */
package com.mimeren.qmjkcloud.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.mimeren.qmjkcloud.common.AppLog;

// Stops the running session and then posts a follow-up check of the device state
class MonitorLoop implements Runnable {
    final QmjkDeviceManager manager;
    private final Handler handler;
    MonitorLoop(QmjkDeviceManager m, Handler h) {
        this.manager = m;
        this.handler = h;
    }
    @Override
    public void run() {
        try {
            if (!manager.stopped) {
                if (!TextUtils.isEmpty(manager.bleAddress)) {
                    if (!manager.signalSeen) {
                        manager.uiHandler.sendEmptyMessage(103);
                    }
                } else {
                    manager.uiHandler.sendEmptyMessage(101);
                }
                manager.stopSession();
                this.handler.postDelayed(new MonitorCheck(this), 0L);
            } else {
                manager.uiHandler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            AppLog.logError(e.toString());
        }
    }
}

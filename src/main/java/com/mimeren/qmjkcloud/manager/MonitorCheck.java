/*
 * Follow-up check that MonitorLoop queues after stopping a session. If a waveform was found and
 * the session is not stopped, it reports status (2, 9). If neither a waveform nor a signal was
 * seen, it sends a UI code and matching status: 8 when a Bluetooth address is set, 11 otherwise.
 * In all other cases it does nothing.
 */
package com.mimeren.qmjkcloud.manager;

import android.text.TextUtils;

import com.mimeren.qmjkcloud.common.AppLog;

class MonitorCheck implements Runnable {
    final MonitorLoop loop;
    MonitorCheck(MonitorLoop loop) {
        this.loop = loop;
    }
    @Override
    public void run() {
        if (loop.manager.waveFound) {
            if (!loop.manager.stopped) {
                loop.manager.uploadDeviceStatus(2, 9);
            }
        } else if (!loop.manager.signalSeen) {
            if (!TextUtils.isEmpty(loop.manager.bleAddress)) {
                loop.manager.uiHandler.sendEmptyMessage(8);
                loop.manager.uploadDeviceStatus(2, 8);
            } else {
                loop.manager.uiHandler.sendEmptyMessage(11);
                loop.manager.uploadDeviceStatus(2, 11);
            }
            AppLog.logError("调光成功后，设备异常，调光重置为失败");
        }
    }
}

/*
 * Stops the manager's session unless it is already stopped, logging the stop first. An
 * already-stopped manager instead gets message -1. Exceptions, including any from stopSession, are
 * logged rather than thrown.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.common.AppLog;

class StopMonitorTask implements Runnable {
    final QmjkDeviceManager manager;
    StopMonitorTask(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void run() {
        try {
            if (!manager.stopped) {
                AppLog.logError("stopMonitor1");
                manager.stopSession();
            } else {
                manager.uiHandler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            AppLog.logError(e.toString());
        }
    }
}

/*
 * Runs one tick of a MonitorProgress on its handler's thread. It reads a report from
 * DeviceManager, then advances either the task view or the sinking-view animation. Each non-null
 * report is forwarded, and for monitorType 1 the elapsed-seconds progress is driven.
 */
package com.jallario.gh.util;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.manager.DeviceManager;

class MonitorHandler extends Handler {
        final MonitorProgress owner;

        MonitorHandler(final MonitorProgress monitorProgress){
            super();
            this.owner = monitorProgress;
        }

        @Override
        public void handleMessage(final Message message) {
            // After stop the task view is marked stopped, and ticks still queued do nothing else.
            if (this.owner.stopped) {
                this.owner.tasksView.setStopped(true);
            }
            else {
                this.owner.report = DeviceManager.requireInstance().readMonitorData();
                if (this.owner.monitorType == 1) {
                    this.owner.tasksView.setStopped(false);
                }
                else {
                    if (this.owner.cycle == 100) {
                        this.owner.cycle = 0;
                    }
                    // The sinking percent climbs 0.01 per tick from 0.02 and wraps back to 0.02 on
                    // reaching 1.0, roughly every 98 ticks.
                    if (this.owner.step >= 1.0f) {
                        this.owner.step = 0.02f;
                    }
                    this.owner.sinkingView.setPercent(this.owner.step);
                    this.owner.step += 0.01f;
                }
                if (this.owner.report != null) {
                    this.owner.dataCallback.onReport(this.owner.report);
                    // Progress counts from the first report with a rate or an oxygen value.
                    if (!this.owner.finished) {
                        if (this.owner.report.getMonitorRate() > 0 || this.owner.report.getMonitorOxygen() > 0) {
                            this.owner.finished = true;
                        }
                    }
                    // tick is passed before it is incremented, so progress runs 0, 1, 2 and so on,
                    // one per second, starting with the first qualifying report.
                    if (this.owner.monitorType == 1 && this.owner.finished) {
                        final MonitorProgress owner = this.owner;
                        final int tick = owner.tick;
                        owner.tick = tick + 1;
                        owner.updateProgress(tick);
                    }
                }
            }
        }
}

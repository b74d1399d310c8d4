/*
 * Passes each Timer tick to the MonitorProgress handler, so the view work in MonitorHandler runs
 * on the handler's thread instead of the Timer thread.
 */
package com.jallario.gh.util;

import java.util.TimerTask;

class MonitorTimerTask extends TimerTask {
        final MonitorProgress owner;

        MonitorTimerTask(final MonitorProgress monitorProgress){
            super();
            this.owner = monitorProgress;
        }

        @Override
        public void run() {
            this.owner.handler.sendEmptyMessage(0);
        }
}

/*
 * Runnable that StopMeasureTask posts ten seconds later when waves were inactive. It re-enables
 * the control button and stops monitoring. When drawScheduled is set and waves have since become
 * active, it does nothing.
 */
package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.base.TraceLog;

class RestoreLightRetryTask implements Runnable {
    final StopMeasureTask owner;

    RestoreLightRetryTask(StopMeasureTask task) {
        owner = task;
    }

    @Override
    public void run() {
        if (owner.owner.owner.drawScheduled) {
            if (!owner.owner.owner.waveActive) {
                owner.owner.owner.controlButton.setEnabled(true);
                owner.owner.owner.stopMonitoring();
                TraceLog.logWithCaller("jdoe---stopMonitor linenumber 2004");
            }
            return;
        }
        // When drawScheduled is clear, this path runs regardless of waveActive.
        owner.owner.owner.controlButton.setEnabled(true);
        owner.owner.owner.stopMonitoring();
        TraceLog.logWithCaller("jdoe---stopMonitor linenumber 2009");
        Log.i(HomeMonitorFragment.TAG, "调光成功后，设备异常，调光重置为失败");
    }
}

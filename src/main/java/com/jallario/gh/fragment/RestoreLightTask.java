/*
 * Runnable that StopMonitorTask posts with zero delay after stopping monitoring. It picks a
 * runCountdown mode from the fragment's state.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;

class RestoreLightTask implements Runnable {
    final StopMonitorTask owner;

    RestoreLightTask(StopMonitorTask task) {
        owner = task;
    }

    @Override
    public void run() {
        // drawScheduled with inactive waves gives mode 9, and drawScheduled with active waves does
        // nothing. Otherwise, a set hasSignal ends quietly, and without a signal a stored device
        // id gives mode 8 while an empty one gives mode 11.
        if (owner.owner.owner.drawScheduled) {
            if (!owner.owner.owner.waveActive) {
                owner.owner.owner.runCountdown(2, 9);
            }
            return;
        }
        TraceLog.logWithCaller("jdoe---isLightUpWithFingerIn test!!!!!!!");
        if (owner.owner.owner.hasSignal) {
            return;
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getDeviceId())) {
            owner.owner.owner.runCountdown(2, 8);
        } else {
            owner.owner.owner.runCountdown(2, 11);
        }
        Log.i(HomeMonitorFragment.TAG, "调光成功后，设备异常，调光重置为失败");
    }
}

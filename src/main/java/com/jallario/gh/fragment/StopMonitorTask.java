/*
 * Runs five seconds after MonitorClickListener's startMonitor, and first dismisses the preparing
 * dialog. With active waves it starts monitoring. Otherwise it shows a hint, re-enables the
 * control button, stops monitoring, and posts RestoreLightTask to choose a countdown mode.
 * Exceptions are logged, not rethrown.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ToastUtil;

class StopMonitorTask implements Runnable {
    final MonitorClickListener owner;

    StopMonitorTask(MonitorClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.preparingDialog.dismiss();
        try {
            if (owner.owner.waveActive) {
                owner.owner.startMonitoring();
            } else {
                String deviceId = UserPrefs.getInstance().getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtil.showToast(owner.owner.getActivity(), "设备不适配，请查看帮助");
                } else if (!owner.owner.animView.getText().toString().equals("60") && owner.owner.hasSignal || !owner.owner.hasSignal) {
                    ToastUtil.showToast(owner.owner.getActivity(), "请将右手食指放入指夹");
                }
                owner.owner.controlButton.setEnabled(true);
                owner.owner.stopMonitoring();
                TraceLog.logWithCaller("jdoe---stopMonitor linenumber 1605");
                // A zero delay still queues RestoreLightTask behind this run, so it sees the state
                // after stopMonitoring.
                owner.owner.handler.postDelayed(new RestoreLightTask(this), 0);
            }
        } catch (Exception e) {
            Log.e(HomeMonitorFragment.TAG, e.toString());
        }
    }
}

package com.jallario.gh.fragment;

import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ToastUtil;

class MonitorMustStopRunnable implements Runnable {
    final HomeGuardFragment fragment;

    MonitorMustStopRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    @Override
    public void run() {
        // The stop notice and clearing signalDetected happen even without valid data.
        DeviceManager.requireInstance().notifyMonitorMustStop();
        this.fragment.isMonitorState = false;
        // Only with valid data does worker (2, 9) run, the toast show and measurement stop.
        if (this.fragment.isChart) {
            this.fragment.startWorker(2, 9);
            ToastUtil.showToast(this.fragment.getContext(), "监护被中断");
            this.fragment.stopMonitor();
            return;
        }
        this.fragment.getContext();

    }
}

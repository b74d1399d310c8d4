/*
 * Finishes a timed check for the fragment reached through the wrapped StartTimeoutRunnable, always
 * re-enabling its control button. In monitor state it calls startWorker(2, 9) and stopMonitor only
 * when not yet started. Outside monitor state it picks the startWorker code from the stored device
 * id, stops monitoring and logs the reset.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;

class FingerRetryRunnable implements Runnable {
    final StartTimeoutRunnable runnable;

    FingerRetryRunnable(StartTimeoutRunnable fingerPromptRunnable) {
        this.runnable = fingerPromptRunnable;
    }

    @Override
    public void run() {
        if (this.runnable.fragment.isMonitorState) {
            this.runnable.fragment.controlButton.setEnabled(true);
            // Already started: only the button is re-enabled and monitoring keeps running.
            if (!this.runnable.fragment.isStarted) {
                this.runnable.fragment.startWorker(2, 9);
                this.runnable.fragment.stopMonitor();
                return;
            }
            return;
        }
        // A non-empty stored device id selects code 8; an empty or null id selects 11, since
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getDeviceId())) {
            this.runnable.fragment.startWorker(2, 8);
        } else {
            this.runnable.fragment.startWorker(2, 11);
        }
        this.runnable.fragment.controlButton.setEnabled(true);
        this.runnable.fragment.stopMonitor();
        Log.i(HomeGuardFragment.TAG, "调光成功后，设备异常，调光重置为失败");

    }
}

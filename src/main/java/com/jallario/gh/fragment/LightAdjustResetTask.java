/*
 * Runnable that always re-enables the fragment's control button. It then stops monitoring unless
 * the fragment is both in monitor state and already started.
 */
package com.jallario.gh.fragment;

import android.util.Log;

class LightAdjustResetTask implements Runnable {
    final FingerPlacementRetryTask retryTask;

    LightAdjustResetTask(FingerPlacementRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void run() {
        if (retryTask.callback.fragment.isMonitorState) {
            retryTask.callback.fragment.controlButton.setEnabled(true);
            if (!retryTask.callback.fragment.isStarted) {
                retryTask.callback.fragment.stopMonitor();
            }
        } else {
            retryTask.callback.fragment.controlButton.setEnabled(true);
            retryTask.callback.fragment.stopMonitor();
            // This branch also logs that light adjustment had succeeded, the device then failed,
            // and adjustment was reset to failed.
            Log.i(HomeGuardFragment.TAG, "调光成功后，设备异常，调光重置为失败");
        }
    }
}

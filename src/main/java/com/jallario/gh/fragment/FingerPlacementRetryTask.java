/*
 * Runnable that closes the fragment's pre-dialog and then checks whether monitoring has started.
 * If it has not, it toasts a prompt to put the right index finger in the clip and queues a
 * LightAdjustResetTask. If it has, it re-enables the control button and shows the report.
 */
package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.util.ToastUtil;

class FingerPlacementRetryTask implements Runnable {
    final SignalTipCallback callback;

    FingerPlacementRetryTask(SignalTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.preDialog.dismiss();
        try {
            if (!callback.fragment.isStarted) {
                ToastUtil.showToast(callback.fragment.getActivity(), "请将右手食指放入指夹");
                // A zero delay still queues the task behind messages already on the shared
                // handler.
                HomeGuardFragment.handler.postDelayed(new LightAdjustResetTask(this), 0);
            } else {
                callback.fragment.controlButton.setEnabled(true);
                callback.fragment.showReport();
            }
        } catch (Exception exception) {
            Log.e(HomeGuardFragment.TAG, exception.toString());
        }
    }
}

/*
 * Runs on the UI thread after a failed calibration reply: it closes the activity's loading dialog
 * and shows a calibration-failed toast.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class AdjustParamsFailTask implements Runnable {
    final AdjustParamsResponseListener listener;

    AdjustParamsFailTask(AdjustParamsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadingDialog.dismiss();
        ToastUtil.showToast(listener.activity, "校准失败");
    }
}

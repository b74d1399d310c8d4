/*
 * Main-thread task posted when the blood sugar request returns a non-success code. It toasts a
 * fixed failure message and redraws the adapter's current list.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class BloodSugarFetchFailedTask implements Runnable {
    final BloodSugarRecordsCallback owner;

    BloodSugarFetchFailedTask(BloodSugarRecordsCallback callback) {
        owner = callback;
    }

    public void run() {
        ToastUtil.showToast(owner.activity, "\u83B7\u53D6\u8840\u7CD6\u4FEE\u6539\u8BB0\u5F55\u5931\u8D25");
        owner.activity.adapter.refresh();
    }
}

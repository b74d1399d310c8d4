/*
 * Posted when the urine request returns a code other than 1. It toasts a fixed failure message and
 * redraws the current list.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class UrineFetchFailedTask implements Runnable {
    final UrineRecordsCallback owner;

    UrineFetchFailedTask(UrineRecordsCallback callback) {
        owner = callback;
    }

    public void run() {
        ToastUtil.showToast(owner.activity, "\u83B7\u53D6\u5C3F\u9178\u4FEE\u6539\u8BB0\u5F55\u5931\u8D25");
        owner.activity.adapter.refresh();
    }
}

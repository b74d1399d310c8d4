/*
 * Posted for an empty urine result array. It redraws the adapter's existing list and shows a fixed
 * no-records toast.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class NoUrineRecordsTask implements Runnable {
    final UrineRecordsCallback owner;

    NoUrineRecordsTask(UrineRecordsCallback callback) {
        owner = callback;
    }

    public void run() {
        owner.activity.adapter.refresh();
        ToastUtil.showToast(owner.activity, "\u6CA1\u6709\u5C3F\u9178\u4FEE\u6539\u8BB0\u5F55");
    }
}

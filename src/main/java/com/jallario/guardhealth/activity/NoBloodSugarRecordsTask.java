/*
 * Posted when the blood sugar result array is empty. It redraws the adapter's current list and
 * toasts a fixed no-records notice.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class NoBloodSugarRecordsTask implements Runnable {
    final BloodSugarRecordsCallback owner;

    NoBloodSugarRecordsTask(BloodSugarRecordsCallback callback) {
        owner = callback;
    }

    public void run() {
        owner.activity.adapter.refresh();
        ToastUtil.showToast(owner.activity, "\u6CA1\u6709\u8840\u7CD6\u4FEE\u6539\u8BB0\u5F55");
    }
}

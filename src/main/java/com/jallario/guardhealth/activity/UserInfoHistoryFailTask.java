/*
 * Used for any result code other than 1: redraws the history list with its current records and
 * shows a fixed message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class UserInfoHistoryFailTask implements Runnable {
    final UserInfoHistoryCallback parent;

    UserInfoHistoryFailTask(UserInfoHistoryCallback activity) {
        parent = activity;
    }

    @Override
    public void run() {
        parent.activity.adapter.refresh();
        ToastUtil.showToast(parent.activity, "\u83b7\u53d6\u8840\u538b\u4fee\u6539\u8bb0\u5f55\u5931\u8d25");
    }
}

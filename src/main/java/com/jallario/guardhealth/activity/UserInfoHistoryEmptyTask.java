/*
 * Used when every returned entry was skipped: redraws the history list with its current records
 * and shows a fixed message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class UserInfoHistoryEmptyTask implements Runnable {
    final UserInfoHistoryCallback parent;

    UserInfoHistoryEmptyTask(UserInfoHistoryCallback activity) {
        parent = activity;
    }

    @Override
    public void run() {
        parent.activity.adapter.refresh();
        ToastUtil.showToast(parent.activity, "\u6ca1\u6709\u8840\u538b\u4fee\u6539\u8bb0\u5f55");
    }
}

/*
 * Runnable that shows the blacklist-update failure toast on the parent listener's activity; it is
 * posted for result code 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class BlacklistAddFailRunnable implements Runnable {
    final BlacklistResponseListener parent;

    BlacklistAddFailRunnable(BlacklistResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "更新为黑名单失败！");
    }
}

/*
 * Runnable that shows the same blacklist-update failure toast as the code-2 case; it is posted for
 * any result code other than 1 or 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class BlacklistErrorRunnable implements Runnable {
    final BlacklistResponseListener parent;

    BlacklistErrorRunnable(BlacklistResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "更新为黑名单失败！");
    }
}

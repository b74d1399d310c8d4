/*
 * Runnable that shows the super-friend update failure toast for result code 2, using the same text
 * as the catch-all case.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class SuperFriendFailRunnable implements Runnable {
    final SuperFriendResponseListener parent;

    SuperFriendFailRunnable(SuperFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "更新为超级好友失败！");
    }
}

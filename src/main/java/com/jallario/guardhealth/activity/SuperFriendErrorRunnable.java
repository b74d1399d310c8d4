/*
 * Runnable that shows the super-friend update failure toast; it is posted for any result code
 * other than 1 or 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class SuperFriendErrorRunnable implements Runnable {
    final SuperFriendResponseListener parent;

    SuperFriendErrorRunnable(SuperFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "更新为超级好友失败！");
    }
}

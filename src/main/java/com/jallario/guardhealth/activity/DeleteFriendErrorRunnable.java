/*
 * Runnable that shows the delete-friend failure toast; it is posted for any result code other than
 * 1 or 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class DeleteFriendErrorRunnable implements Runnable {
    final DeleteFriendResponseListener parent;

    DeleteFriendErrorRunnable(DeleteFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "删除亲友失败！");
    }
}

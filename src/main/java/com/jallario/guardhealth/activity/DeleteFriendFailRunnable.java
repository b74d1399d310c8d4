/*
 * Runnable that shows the delete-friend failure toast for result code 2, using the same text as
 * the catch-all case.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class DeleteFriendFailRunnable implements Runnable {
    final DeleteFriendResponseListener parent;

    DeleteFriendFailRunnable(DeleteFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "删除亲友失败！");
    }
}

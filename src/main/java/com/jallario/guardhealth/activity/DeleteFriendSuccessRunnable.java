/*
 * Runnable posted for a code-1 delete result that shows the deleted message, sets the activity's
 * changed flag and then finishes the friend detail screen.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class DeleteFriendSuccessRunnable implements Runnable {
    final DeleteFriendResponseListener parent;

    DeleteFriendSuccessRunnable(DeleteFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(parent.activity, "亲友已删除");
        parent.activity.changed = true;
        parent.activity.finish();
    }
}

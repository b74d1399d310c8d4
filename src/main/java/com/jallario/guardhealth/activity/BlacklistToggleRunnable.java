/*
 * Applies a blacklist toggle to the friend detail screen by flipping the locally held state, the
 * popup text and the status label, without reloading from the server.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class BlacklistToggleRunnable implements Runnable {
    final BlacklistResponseListener parent;

    BlacklistToggleRunnable(BlacklistResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        // The friend's age field holds the blacklist flag here: 0 becomes 1 with the added
        // message, and any other value becomes 0 with the label cleared.
        if (parent.activity.friendInfo.getAge() == 0) {
            ToastUtil.showToast(parent.activity, "已添加至黑名单，您将不再接收到对方的亲友申请");
            parent.activity.tagsView.setBlacklistText(1);
            parent.activity.friendInfo.setAge(1);
            parent.activity.friendStatusTv.setText("已添加至黑名单，您将不再接收到对方的亲友申请");
        } else {
            ToastUtil.showToast(parent.activity, "已移除黑名单，您将接收到对方的亲友申请");
            parent.activity.tagsView.setBlacklistText(0);
            parent.activity.friendInfo.setAge(0);
            parent.activity.friendStatusTv.setText("");
        }
        // The changed flag is set in both branches.
        parent.activity.changed = true;
    }
}

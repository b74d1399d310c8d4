/*
 * Applies a super-friend toggle to the detail screen by flipping the locally held flag and
 * updating the popup text and the badge.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.util.ToastUtil;

class SuperFriendToggleRunnable implements Runnable {
    final SuperFriendResponseListener parent;

    SuperFriendToggleRunnable(SuperFriendResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        // The height field holds the super-friend flag here: 0 becomes 1 and the badge is shown,
        // while any other value becomes 0 and the badge is hidden.
        if (parent.activity.friendInfo.getHeight() == 0) {
            parent.activity.friendInfo.setHeight(1);
            ToastUtil.showToast(parent.activity, "更新为超级好友成功！");
            parent.activity.tagsView.setSuperFriendText(1);
            parent.activity.superIv.setVisibility(View.VISIBLE);
        } else {
            parent.activity.friendInfo.setHeight(0);
            ToastUtil.showToast(parent.activity, "取消超级好友成功！");
            parent.activity.tagsView.setSuperFriendText(0);
            parent.activity.superIv.setVisibility(View.GONE);
        }
        parent.activity.changed = true;
    }
}

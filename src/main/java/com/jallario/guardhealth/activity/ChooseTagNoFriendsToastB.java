/*
 * Shows the same no-friends toast as the A task, but for a load reply that has no "result" key at
 * all.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class ChooseTagNoFriendsToastB implements Runnable {
    final ChooseTagFriendLoadResponseHandler handler;

    ChooseTagNoFriendsToastB(ChooseTagFriendLoadResponseHandler chooseTagFriendLoadResponseHandler) {
        this.handler = chooseTagFriendLoadResponseHandler;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.handler.activity, "当前没有任何亲友信息");
    }
}

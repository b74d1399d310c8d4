/*
 * Shows the no-friends toast when the load handler gets a result array of length zero. The case of
 * a missing result key uses the B task.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class ChooseTagNoFriendsToastA implements Runnable {
    final ChooseTagFriendLoadResponseHandler handler;

    ChooseTagNoFriendsToastA(ChooseTagFriendLoadResponseHandler chooseTagFriendLoadResponseHandler) {
        this.handler = chooseTagFriendLoadResponseHandler;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.handler.activity, "当前没有任何亲友信息");
    }
}

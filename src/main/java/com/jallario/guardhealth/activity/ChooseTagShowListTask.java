/*
 * Makes the member list visible after the friend response handler has added rows. It does not
 * refresh any adapter.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ChooseTagShowListTask implements Runnable {
    final ChooseTagFriendResponseHandler handler;

    ChooseTagShowListTask(ChooseTagFriendResponseHandler chooseTagFriendResponseHandler) {
        this.handler = chooseTagFriendResponseHandler;
    }

    @Override
    public void run() {
        this.handler.activity.memberList.setVisibility(View.VISIBLE);
    }
}

package com.jallario.guardhealth.activity;

import android.view.View;

class ChooseTagFriendShowTask implements Runnable {
    final ChooseTagFriendLoadResponseHandler handler;

    ChooseTagFriendShowTask(ChooseTagFriendLoadResponseHandler chooseTagFriendLoadResponseHandler) {
        this.handler = chooseTagFriendLoadResponseHandler;
    }

    @Override
    public void run() {
        this.handler.activity.setupList();
        // setupList runs first. memberList is then made visible if it was not already.
        if (this.handler.activity.memberList.getVisibility() != 0) {
            this.handler.activity.memberList.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Posted by the friend response handler when the result array is empty. Running it changes
 * nothing.
 */
package com.jallario.guardhealth.activity;

class ChooseTagNoFriendsTask implements Runnable {
    final ChooseTagFriendResponseHandler handler;

    ChooseTagNoFriendsTask(ChooseTagFriendResponseHandler chooseTagFriendResponseHandler) {
        this.handler = chooseTagFriendResponseHandler;
    }

    @Override
    public void run() {
    }
}

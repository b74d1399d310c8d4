/*
 * Posted by the friend response handler when the reply has no "result" key. Its run does nothing.
 */
package com.jallario.guardhealth.activity;

class ChooseTagNoResultTask implements Runnable {
    final ChooseTagFriendResponseHandler handler;

    ChooseTagNoResultTask(ChooseTagFriendResponseHandler chooseTagFriendResponseHandler) {
        this.handler = chooseTagFriendResponseHandler;
    }

    @Override
    public void run() {
    }
}

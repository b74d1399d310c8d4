/*
 * Closes the friend-message activity held by its MessageFriendCallback, which posts this to the UI
 * thread on result code 1.
 */
package com.jallario.guardhealth.activity;

class FinishRunnable implements Runnable {
    
    final MessageFriendCallback parent;
    
    FinishRunnable(MessageFriendCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.finish();
    }
    
}

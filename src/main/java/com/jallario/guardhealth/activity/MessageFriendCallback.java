/*
 * Handles the API result of a friend-message request. Code 1 posts FinishRunnable to close the
 * activity, code 2 posts ToastRunnable to show the network_server_socket_time string, and other
 * codes do nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class MessageFriendCallback implements ApiCallback {
    
    final MessageFriendActivity activity;
    
    MessageFriendCallback(MessageFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int resultCode, Object obj) {
        switch (resultCode) {
            case 1: {
                activity.runOnUiThread(new FinishRunnable(this));
                break;
            }
            case 2: {
                activity.runOnUiThread(new ToastRunnable(this));
                break;
            }
        }
    }
    
}

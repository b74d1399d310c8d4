/*
 * Receives the super-friend API result and posts one of three runnables on the activity's handler,
 * so the UI update runs on that handler's thread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class SuperFriendResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    SuperFriendResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int resultCode, Object responseData) {
        // Only code 1 flips the local flag; code 2 and any other code end in the same failure
        // toast.
        switch (resultCode) {
            case 1:
                activity.handler.post(new SuperFriendToggleRunnable(this));
                break;
            case 2:
                activity.handler.post(new SuperFriendFailRunnable(this));
                break;
            default:
                activity.handler.post(new SuperFriendErrorRunnable(this));
                break;
        }
    }
}

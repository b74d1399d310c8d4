/*
 * Receives the delete-friend API result and posts one of three runnables on the activity's
 * handler, so their UI work runs on that handler's thread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class DeleteFriendResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    DeleteFriendResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int resultCode, Object responseData) {
        // Only code 1 leads to closing the screen; code 2 and any other code show the same failure
        // toast.
        switch (resultCode) {
            case 1:
                activity.handler.post(new DeleteFriendSuccessRunnable(this));
                break;
            case 2:
                activity.handler.post(new DeleteFriendFailRunnable(this));
                break;
            default:
                activity.handler.post(new DeleteFriendErrorRunnable(this));
                break;
        }
    }
}

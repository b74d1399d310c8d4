/*
 * Receives the blacklist API result and posts one of three runnables on the activity's handler,
 * chosen by result code, so the UI work runs on that handler's thread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class BlacklistResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    BlacklistResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int resultCode, Object responseData) {
        // Code 1 flips the local blacklist state; code 2 and any other code both end in the same
        // failure toast.
        switch (resultCode) {
            case 1:
                activity.handler.post(new BlacklistToggleRunnable(this));
                break;
            case 2:
                activity.handler.post(new BlacklistAddFailRunnable(this));
                break;
            default:
                activity.handler.post(new BlacklistErrorRunnable(this));
                break;
        }
    }
}

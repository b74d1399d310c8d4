package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


/**
 * Same mapping as TagSaveResponseListener for ApiCallback: 1 is success, 2 and anything else
 * are failure, all posted to the UI thread.
 */
class TagSaveCallback implements ApiCallback {

    final EditFriendsTagActivity activity;

    TagSaveCallback(EditFriendsTagActivity addFriendsTagActivity) {
        this.activity = addFriendsTagActivity;
    }

    @Override
    public void onResponse(int state, Object result) {
        switch (state) {
            case 1:
                activity.runOnUiThread(new TagSaveOkUiRunnable(this));
                break;
            case 2:
                activity.runOnUiThread(new TagSaveFailRunnable(this));
                break;
            default:
                activity.runOnUiThread(new TagSaveFailDefaultRunnable(this));
                break;
        }
    }
}

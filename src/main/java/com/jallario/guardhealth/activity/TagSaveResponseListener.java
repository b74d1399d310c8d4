/*
 * Maps a tag save reply code to UI-thread work. Code 1 shows the success toast and closes the
 * screen. Code 2 and every other code show the add-failed toast without checking the mode.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class TagSaveResponseListener implements ApiCallback {
    final EditFriendsTagActivity activity;

    TagSaveResponseListener(EditFriendsTagActivity addFriendsTagActivity) {
        this.activity = addFriendsTagActivity;
    }

    @Override
    public void onResponse(int code, Object result) {
        switch (code) {
            case 1:
                activity.runOnUiThread(new TagSaveOkRunnable(this));
                break;
            case 2:
                activity.runOnUiThread(new TagAddFailRunnable(this));
                break;
            default:
                activity.runOnUiThread(new TagAddFailDefaultRunnable(this));
                break;
        }
    }
}

/*
 * Callback whose int argument is the checked count. It hands the count to the UI thread, where
 * selectedPosition and the confirm text are updated.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ChooseTagConfirmCallback implements ApiCallback {
    final ChooseTagFriendActivity activity;

    ChooseTagConfirmCallback(ChooseTagFriendActivity chooseTagFriendActivity) {
        this.activity = chooseTagFriendActivity;
    }

    @Override
    public void onResponse(int i, Object obj) {
        this.activity.runOnUiThread(new ChooseTagCountUpdateTask(this, i));
    }
}

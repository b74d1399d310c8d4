/*
 * Click handler that closes the add-friend list screen by finishing the activity it was given.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class AddFriendBackListener implements View.OnClickListener {
    final AddFriendListActivity activity;

    AddFriendBackListener(AddFriendListActivity addFriendListActivity) {
        activity = addFriendListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

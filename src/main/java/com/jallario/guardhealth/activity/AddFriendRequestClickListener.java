/*
 * Dispatches clicks by view id: back_rl closes AddFriendRequestActivity, add_rl asks it to send
 * the friend request, and any other id is ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

// Navigation and button click handler for AddFriendRequestActivity
class AddFriendRequestClickListener implements View.OnClickListener {
    final AddFriendRequestActivity activity;

    AddFriendRequestClickListener(AddFriendRequestActivity parent) {
        activity = parent;
    }

    /**
     * One instance can serve both views because the branch is picked from view.getId().
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;

            case R.id.add_rl:
                activity.sendFriendRequest();
                break;

            default:
                break;
        }
    }
}

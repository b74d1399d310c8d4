package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

/**
 * Writes the toggle state straight into the activity's enableCircleFromMe field, so the activity
 * sees the latest value at any later point.
 */
class AddFriendToggleListener implements ToggleListener {
    final AddFriendRequestActivity activity;

    AddFriendToggleListener(AddFriendRequestActivity addFriendRequestActivity) {
        activity = addFriendRequestActivity;
    }

    @Override // com.jallario.gh.view.togglebutton.ToggleListener
    public void onToggle(boolean z) {
        activity.enableCircleFromMe = z;
    }
}

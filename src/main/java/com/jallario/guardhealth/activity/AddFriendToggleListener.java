package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

/**
 * The 不看他 switch: on means one does not see the friend's circle, so enableCircleFromOther (1 = one
 * sees it) is the opposite of the switch.
 */
class AddFriendToggleListener implements ToggleListener {
    final AddFriendRequestActivity activity;

    AddFriendToggleListener(AddFriendRequestActivity addFriendRequestActivity) {
        activity = addFriendRequestActivity;
    }

    @Override // com.jallario.gh.view.togglebutton.ToggleListener
    public void onToggle(boolean z) {
        activity.enableCircleFromOther = !z;
    }
}

/*
 * Copies each toggle change into activity.otherSeeEnabled, so the flag follows the switch the user
 * moves.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class FriendAuthorityOtherSeeListener implements ToggleListener {
    final EditFriendAuthorityActivity activity;
    FriendAuthorityOtherSeeListener(EditFriendAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.otherSeeEnabled = on;
    }

}

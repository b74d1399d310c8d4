package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class AddRequestToggleListener implements ToggleListener {
  final AddFriendRequestActivity activity;

  /**
   * The 不让他看 switch: on keeps one's circle from the friend, so enableCircleFromMe (1 = the friend
   * sees it) is the opposite of the switch.
   */
  AddRequestToggleListener(AddFriendRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onToggle(boolean on) {
    // The latest toggle state always overwrites the previous one.
    this.activity.enableCircleFromMe = !on;
  }
}

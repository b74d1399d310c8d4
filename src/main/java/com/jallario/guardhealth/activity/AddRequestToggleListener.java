package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class AddRequestToggleListener implements ToggleListener {
  final AddFriendRequestActivity activity;

  /**
   * Stores the toggle state on the activity for later use.
   */
  AddRequestToggleListener(AddFriendRequestActivity paramAddFriendRequestActivity) {
    this.activity = paramAddFriendRequestActivity;
  }

  @Override
  public void onToggle(boolean paramBoolean) {
    // The latest toggle state always overwrites the previous one.
    this.activity.enableCircleFromOther = paramBoolean;
  }
}

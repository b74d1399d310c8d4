package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class MainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final MainActivity activity;

  /**
   * Persists the visitor alarm switch as soon as it changes.
   */
  MainCheckedChangeListener(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    // Each check change writes its value straight to UserPrefs.
    UserPrefs.getInstance(this.activity).setVisitorAlarm(paramBoolean);
  }
}

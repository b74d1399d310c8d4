package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class MainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final MainActivity activity;

  /**
   * Persists the visitor alarm switch as soon as it changes.
   */
  MainCheckedChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each check change writes its value straight to UserPrefs.
    UserPrefs.getInstance(this.activity).setVisitorAlarm(isChecked);
  }
}

/*
 * Saves the inverse of the switch to user preferences: checked sets the phone-model alarm to
 * false, unchecked sets it to true.
 */
package com.jallario.chart.view;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneModelCheckDialog dialog;

    PushSwitchListener(PhoneModelCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            UserPrefs.getInstance().setPhoneModelAlarm(false);
        } else {
            UserPrefs.getInstance().setPhoneModelAlarm(true);
        }
    }
}

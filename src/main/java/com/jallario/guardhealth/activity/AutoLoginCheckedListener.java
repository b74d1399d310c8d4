/*
 * Saves the auto-login checkbox state to UserPrefs on every toggle and recolours the label beside
 * it. Checked uses the login button colour; unchecked uses the auto-login text colour.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class AutoLoginCheckedListener implements  CompoundButton.OnCheckedChangeListener{
    final LoginActivity activity;
    AutoLoginCheckedListener(LoginActivity a){
        this.activity=a;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPrefs.getInstance(activity).setAutologin(isChecked);
        if (isChecked){
            activity. autoLoginText.setTextColor(activity.getResources().getColor(R.color.login_btn_bg));
        }
        else{
            activity. autoLoginText.setTextColor(activity.getResources().getColor(R.color.autologin_text_color));
        }
    }
}

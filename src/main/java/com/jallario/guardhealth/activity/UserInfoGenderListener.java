/*
 * Makes the male and female choices exclusive by hand and records the choice in the activity's sex
 * field: 1 for male, 2 for female.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class UserInfoGenderListener implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    UserInfoGenderListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view leave both buttons and sex unchanged.
        switch (v.getId()) {
            case R.id.detail_male:
                activity.maleRadio.setChecked(true);
                activity.femaleRadio.setChecked(false);
                activity.sex = 1;
                break;
            case R.id.detail_female:
                activity.maleRadio.setChecked(false);
                activity.femaleRadio.setChecked(true);
                activity.sex = 2;
                break;
        }
    }
}

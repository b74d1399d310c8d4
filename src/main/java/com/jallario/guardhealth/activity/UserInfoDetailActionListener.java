/*
 * Click handler that runs the detail activity's validateInput on every click, whatever view was
 * pressed.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class UserInfoDetailActionListener implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    UserInfoDetailActionListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateInput();
    }
}

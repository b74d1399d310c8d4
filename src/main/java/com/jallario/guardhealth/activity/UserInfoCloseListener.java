/*
 * Click handler that closes the user info screen by finishing its activity, for whichever view it
 * is set on.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class UserInfoCloseListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCloseListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that leaves the user info detail screen by finishing its activity, for any view it
 * is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class UserInfoDetailCloseListener implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    UserInfoDetailCloseListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

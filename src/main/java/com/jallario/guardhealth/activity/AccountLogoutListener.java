/*
 * Confirms logout from a dialog on the account screen by calling the activity's logout() and then
 * storing the logged-out flag in UserPrefs.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.base.UserPrefs;

/**
 * Account activity listener for logging out.
 */
class AccountLogoutListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;

    AccountLogoutListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
        // This runs after logout() returns, so the saved flag is set only once the activity's own
        // logout work is done.
        UserPrefs.getInstance(activity).setLogout(true);
    }
}

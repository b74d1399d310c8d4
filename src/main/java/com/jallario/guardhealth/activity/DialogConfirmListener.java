/*
 * Dialog button listener that calls toggleBlacklist on the friend detail activity whenever it is
 * pressed, whatever the which value is.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FriendDetailActivity activity;

    DialogConfirmListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.toggleBlacklist();
    }
}

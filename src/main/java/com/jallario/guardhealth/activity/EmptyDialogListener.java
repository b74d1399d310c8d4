/*
 * Dialog button listener for the friend detail screen that takes no action and ignores both the
 * dialog and the button pressed.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final FriendDetailActivity activity;

    EmptyDialogListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}

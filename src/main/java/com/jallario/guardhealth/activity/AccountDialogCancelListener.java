/*
 * Dialog button listener that closes the dialog held in the owning AccountActivity's dialog field,
 * not the DialogInterface passed to onClick.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class AccountDialogCancelListener implements DialogInterface.OnClickListener {
    final AccountActivity activity;

    AccountDialogCancelListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.dialog.dismiss();
    }
}

/*
 * Dialog button handler that closes the dialog and empties the activity's pay password field,
 * leaving it ready for new input.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletWithdrawClearClickListener implements DialogInterface.OnClickListener {
    final WalletWithdrawActivity activity;
    WalletWithdrawClearClickListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.pwdEditText.setText("");
    }
}

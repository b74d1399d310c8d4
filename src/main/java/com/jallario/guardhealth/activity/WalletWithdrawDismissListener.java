/*
 * Dialog button handler that only dismisses its dialog. It reads no activity state and leaves the
 * password field as it is.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletWithdrawDismissListener implements DialogInterface.OnClickListener {
    final WalletWithdrawActivity activity;

    WalletWithdrawDismissListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

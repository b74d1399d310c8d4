/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button index it is
 * called with.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletBindingCancelListener implements android.content.DialogInterface.OnClickListener {
    final WalletAccountBindingActivity activity;

    WalletBindingCancelListener(WalletAccountBindingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

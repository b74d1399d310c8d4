/*
 * Dialog button handler that dismisses the dialog it is attached to on any press; the button index
 * is not consulted.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletBindingDismissListener implements android.content.DialogInterface.OnClickListener {
    final WalletAccountBindingActivity activity;

    WalletBindingDismissListener(WalletAccountBindingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler for WalletSMSCodeActivity that only dismisses the dialog it was pressed
 * on; onClick never reads the stored activity.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final WalletSMSCodeActivity activity;

    DismissDialogListener(WalletSMSCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }
}

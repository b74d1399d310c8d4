/*
 * Dialog button handler for WalletVerifyActivity that closes the dialog and empties the activity's
 * passwordEdit field so the password can be typed again.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class ClearPasswordClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final WalletVerifyActivity activity;

    ClearPasswordClickListener(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        activity.passwordEdit.setText("");
    }
}

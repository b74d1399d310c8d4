/*
 * Dialog button handler that opens WalletLoginVerifyActivity from WalletVerifyActivity with the
 * extras fromActivity=1 and actionForget=true, then closes the dialog; the verify activity itself
 * is not finished here.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ForgetPasswordClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final WalletVerifyActivity activity;

    ForgetPasswordClickListener(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        Intent intent = new Intent(activity, WalletLoginVerifyActivity.class);
        intent.putExtra("fromActivity", 1);
        intent.putExtra("actionForget", true);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}

/*
 * Handles the forgot-password dialog button. With no network connection it shows a no-network
 * toast and leaves the dialog open. Otherwise it opens WalletLoginVerifyActivity with fromActivity
 * 2 and actionForget true, then dismisses the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class WalletWithdrawForgetPwdListener implements DialogInterface.OnClickListener {
    final WalletWithdrawActivity activity;
    WalletWithdrawForgetPwdListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!HttpUtil.isNetworkConnected(activity.getApplicationContext())) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(activity,WalletLoginVerifyActivity.class);
            intent.putExtra("fromActivity",2);
            intent.putExtra("actionForget",true);
            activity.startActivity(intent);
            // The dialog is dismissed only on this branch, after the verify screen has been
            // started.
            dialog.dismiss();
        }
    }
}

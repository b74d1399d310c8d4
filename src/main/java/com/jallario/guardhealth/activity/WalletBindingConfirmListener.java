/*
 * Dialog confirm handler. With a network connection, it starts WalletVerifyActivity for a result
 * with request code 1 and bindType 2. Without one, it shows the no-network toast.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class WalletBindingConfirmListener implements android.content.DialogInterface.OnClickListener {
    final WalletAccountBindingActivity activity;

    WalletBindingConfirmListener(WalletAccountBindingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        if (!HttpUtil.isNetworkConnected(activity.getApplicationContext()))
        {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            Intent intent = new Intent(activity, WalletVerifyActivity.class);
            // bindType 2 is the only extra that sets this start apart from the row click, which
            // uses the same request code 1.
            intent.putExtra("bindType", 2);
            activity.startActivityForResult(intent, 1);
            return;
        }
    }
}

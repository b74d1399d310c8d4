/*
 * Broadcast receiver that empties the activity's pay password field for any broadcast it receives.
 * It ignores the intent's action and extras.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WalletWithdrawClearReceiver extends BroadcastReceiver {
    final WalletWithdrawActivity activity;

    WalletWithdrawClearReceiver(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pwdEditText.setText("");
    }
}

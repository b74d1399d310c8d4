package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Closes the result screen on any click of the view it is attached to.
 */
class WalletWithdrawResultCloseListener implements View.OnClickListener {
    final WalletWithdrawResultActivity activity;
    WalletWithdrawResultCloseListener(WalletWithdrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

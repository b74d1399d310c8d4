package com.jallario.guardhealth.activity;

import com.jallario.chart.view.StringCallback;

/**
 * Passes each value from the chart view's StringCallback straight to checkPayPassword.
 */
class WalletWithdrawValueListener implements StringCallback {
    final WalletWithdrawActivity activity;

    WalletWithdrawValueListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String value) {
        activity.checkPayPassword(value);
    }
}

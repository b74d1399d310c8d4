/*
 * StringCallback that forwards each value it receives unchanged to
 * WalletVerifyActivity.checkPayPassword and does no other work.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.StringCallback;

class ErrorMessageListener
    implements StringCallback
{
    final WalletVerifyActivity activity;

    ErrorMessageListener(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onValue(String s)
    {
        activity.checkPayPassword(s);
    }
}

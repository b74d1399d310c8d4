/*
 * Click handler that calls finish on WalletTradeRecordActivity whatever view was clicked; the view
 * argument is never read.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{
    final WalletTradeRecordActivity activity;

    FinishClickListener(WalletTradeRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

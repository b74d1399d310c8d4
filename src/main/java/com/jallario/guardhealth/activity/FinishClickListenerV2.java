/*
 * Click handler that calls finish on WalletTradeRecordActivityV2 whatever view was clicked; the
 * view argument is never read.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FinishClickListenerV2
    implements android.view.View.OnClickListener
{
    final WalletTradeRecordActivityV2 activity;

    FinishClickListenerV2(WalletTradeRecordActivityV2 recordActivity)
    {
        activity = recordActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

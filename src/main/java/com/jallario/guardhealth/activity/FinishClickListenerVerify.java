/*
 * Click handler that calls finish on WalletVerifyActivity whatever view was clicked; the view
 * argument is never read.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FinishClickListenerVerify
    implements android.view.View.OnClickListener
{
    final WalletVerifyActivity activity;

    FinishClickListenerVerify(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

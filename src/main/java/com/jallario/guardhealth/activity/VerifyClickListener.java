/*
 * Click handler for WalletVerifyActivity that opens the activity's custom keyboard for the
 * et_flip4 view and ignores clicks on any other view id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class VerifyClickListener
    implements android.view.View.OnClickListener
{
    final WalletVerifyActivity activity;

    VerifyClickListener(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.et_flip4:
            activity.keyboard.showKeyboard(view);
            break;

        default:
            break;
        }
    }
}

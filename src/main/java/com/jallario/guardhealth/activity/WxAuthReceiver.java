/*
 * Broadcast receiver for WalletVerifyActivity that reacts to three action strings. The openid
 * action starts a background WxUserInfoTask with the received intent. The forget-pay-password
 * action empties passwordEdit, and the cancel action shows a failure toast and finishes the
 * activity. Any other action is ignored.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class WxAuthReceiver extends BroadcastReceiver {
    final WalletVerifyActivity activity;

    WxAuthReceiver(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("com.jallario.gh.wxopenid"))
        {
            (new Thread(new WxUserInfoTask(this, intent))).start();
            return;
        }
        if(intent.getAction().equals("com.jallario.gh.forgetpaypwd"))
            activity.passwordEdit.setText("");
        else
        if(intent.getAction().equals("com.jallario.gh.wxusercancle"))
        {
            Toast.makeText(activity.getApplicationContext(), "\u7ED1\u5B9A\u5931\u8D25", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}

/*
 * Callback for the SMS code request of WalletSMSCodeActivity. Result code 1 stores the reply's
 * code as sessionToken and in the SmsCountdown singleton, starts both countdowns and locks the
 * countdown text; any other code shows the reply's error text. All UI work goes through
 * runOnUiThread tasks.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.util.SmsCountdown;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeResponseListener implements ApiCallback {
    final WalletSMSCodeActivity activity;

    SmsCodeResponseListener(WalletSMSCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, Object obj)
    {
        Log.i("GlobalActivity", obj.toString());
        // isShowing is checked on the callback thread, while the dismiss itself is posted to the
        // UI thread.
        if(activity.dialog != null && activity.dialog.isShowing())
            activity.runOnUiThread(new DismissDialogTask(this));
        switch(i)
        {
        case 1:
            try
            {
                JSONObject jsonobject = new JSONObject(obj.toString());
                // getString throws if code is missing; the catch then shows the network-error
                // toast and the countdown never starts.
                activity.sessionToken = jsonobject.getString("code");
                SmsCountdown.getInstance().setCode(activity.sessionToken);
                SmsCountdown.getInstance().start();
                // Starts the one-second tick that WalletSmsCountdownHandler keeps rescheduling while
                // isCounting is true.
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                activity.isCounting = true;
                activity.runOnUiThread(new CountdownStartTask(this));
            }
            catch(JSONException jsonexception)
            {
                activity.runOnUiThread(new ShowNetworkErrorTask(this));
                Log.e("GlobalActivity", jsonexception.toString());
            }
            break;

        default:
            activity.runOnUiThread(new ShowErrorInfoTask(this, obj));
            break;
        }
    }
}

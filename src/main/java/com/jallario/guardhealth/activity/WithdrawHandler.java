/*
 * Main-thread handler in WalletVerifyActivity's withdraw counterpart, WalletWithdrawActivity, for
 * the password check that comes before a withdrawal. Message what 1 carries JSON whose result flag
 * either continues to withdrawByWx or opens the forget-password dialog, and what 2 shows a network
 * timeout toast.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawHandler extends Handler {
    final WalletWithdrawActivity activity;

    WithdrawHandler(WalletWithdrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Handler's base handleMessage does nothing, so this call does not affect the switch
        // below.
        super.handleMessage(message);
        switch(message.what)
        {
        case 1:
            try
            {
                // On success the progress dialog stays open for withdrawByWx; it closes on a
                // wrong password, an unreadable response or a network error.
                if(new JSONObject(message.obj.toString()).getBoolean("result"))
                {
                    activity.withdrawByWx();
                    break;
                }
                // Reached only when result is false; the dialog is shown before the loading dialog
                // is closed.
                activity.showForgetPwdDialog("\u652F\u4ED8\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
            }
            catch(JSONException jsonexception)
            {
                // A parse error closes the progress dialog and reports the failure.
                jsonexception.printStackTrace();
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
            }
            break;

        case 2:
            // Dismissal sits in each failing branch rather than after the switch, because a shared
            // call would also close the dialog on success.
            Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            break;

        default:
            break;
        }
    }
}

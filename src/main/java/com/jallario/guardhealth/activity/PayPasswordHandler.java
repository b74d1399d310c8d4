/*
 * Main-thread handler in WalletVerifyActivity for the pay-password check reply. Message what 1
 * carries JSON whose boolean result picks the next step, and what 2 shows a network timeout toast.
 * A correct password either starts WeChat authorization or clears the WeChat fields, depending on
 * the bindType extra; a wrong one opens the forgot-password dialog. The progress dialog is closed
 * after every message, parse errors included.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordHandler extends Handler {
    final WalletVerifyActivity activity;

    PayPasswordHandler(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            try
            {
                if(new JSONObject(message.obj.toString()).getBoolean("result"))
                {
                    // bindType defaults to 1 when the extra is missing, so an absent extra takes
                    // the authorization branch.
                    switch(activity.getIntent().getIntExtra("bindType", 1))
                    {
                    case 1:
                        // request WeChat authorization to read the user info
                        com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        activity.wxApi.sendReq(req);
                        break;

                    case 2:
                        // Type 2 blanks the activity's WeChat id and nickname, then calls
                        // updateWxInfo with them empty.
                        activity.wxOpenId = "";
                        activity.wxNickname = "";
                        activity.updateWxInfo();
                        break;

                    default:
                        break;
                    }
                    break;
                }
                // Reached only when result is false, because the break inside the if skips it on
                // success.
                activity.showForgotPasswordDialog("\u652F\u4ED8\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            break;

        case 2:
            Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
        if(activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}

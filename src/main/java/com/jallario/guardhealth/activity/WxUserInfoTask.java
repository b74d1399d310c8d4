/*
 * Background Runnable started by WxAuthReceiver that fetches the WeChat userinfo profile for the
 * intent's access_token and openid extras. When the reply is non-empty JSON, it stores the openid
 * and nickname on WalletVerifyActivity, then posts RefreshUiTask so the UI is updated on the main
 * thread.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WxUserInfoTask
    implements Runnable
{
    final WxAuthReceiver receiver;
    private final Intent intent;

    WxUserInfoTask(WxAuthReceiver receiver, Intent intent)
    {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        // The request runs on the thread that WxAuthReceiver starts, not on the main thread.
        String s = HttpUtil.httpGet((new StringBuilder("https://api.weixin.qq.com/sns/userinfo?access_token=")).append(intent.getExtras().getString("access_token")).append("&openid=").append(intent.getExtras().getString("openid")).toString());
        TraceLog.logWithCaller((new StringBuilder("alexw--")).append(s).toString());
        if(!TextUtils.isEmpty(s))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                // The stored openid comes from the intent extras, not from the reply.
                receiver.activity.wxOpenId = intent.getExtras().getString("openid");
                receiver.activity.wxNickname = jsonobject.getString("nickname");
                // getString throws for any missing profile field, so a reply lacking, for example,
                // unionid skips the UI refresh even though openid and nickname are already set.
                TraceLog.logWithCaller((new StringBuilder(String.valueOf(jsonobject.getString("openid")))).append(";\n").append(jsonobject.getString("nickname")).append(";\n").append(jsonobject.getString("sex")).append(";\n").append(jsonobject.getString("province")).append(";\n").append(jsonobject.getString("city")).append(";\n").append(jsonobject.getString("headimgurl")).append(";\n").append(jsonobject.getString("unionid")).toString());
                receiver.activity.runOnUiThread(new RefreshUiTask(this));
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }
}

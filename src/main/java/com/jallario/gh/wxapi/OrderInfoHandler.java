/*
 * Handles the reply to genAliPayOrder and also serves as the UI-thread queue that the script
 * bridges post tasks to. On message 1 it starts AlipayRunnable on a new thread; message 2 shows a
 * timeout toast.
 */
package com.jallario.gh.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoHandler extends Handler
{
  final WXPayEntryActivity activity;

  OrderInfoHandler(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Parsing runs before the switch, for every message, so alipayOrderInfo takes the "result"
    // field whenever it parses; a bad body leaves the previous value in place.
    try {
      JSONObject jo = new JSONObject(msg.obj.toString());
      this.activity.alipayOrderInfo = jo.getString("result");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    switch (msg.what)
    {
    case 1:
      Runnable r = new AlipayRunnable(this);
      Thread th = new Thread(r);
      th.start();

      break;
    case 2:
      Toast.makeText(this.activity, 
        this.activity.getString(R.string.network_server_socket_time), 
        0).show();
    }
  }
}

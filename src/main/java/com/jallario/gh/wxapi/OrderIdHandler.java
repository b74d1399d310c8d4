/*
 * Handles the server's reply to addOrder. On message 1 it reads the numeric "id" from the JSON
 * body into orderId, then records the payment through addBalance; a body that fails to parse is
 * only logged.
 */
package com.jallario.gh.wxapi;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class OrderIdHandler extends Handler
{
  private final WXPayEntryActivity activity;

  OrderIdHandler(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      try
      {
        JSONObject jo = new JSONObject(msg.obj.toString());
        this.activity.orderId = jo.getInt("id");
        this.activity.addBalance(1);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}

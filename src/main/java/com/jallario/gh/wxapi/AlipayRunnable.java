/*
 * Runs the blocking Alipay SDK payment on a background thread started by OrderInfoHandler. It
 * passes the raw result string to PayResultHandler as message 1.
 */
package com.jallario.gh.wxapi;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable
  implements Runnable
{
  private final OrderInfoHandler handler;

  AlipayRunnable(OrderInfoHandler handler)
  {
    this.handler = handler;
  }

  public void run()
  {
    PayTask alipay = new PayTask(this.handler.activity);
    String result = alipay.pay(this.handler.activity.alipayOrderInfo, true);

    // Cleared once used; OrderInfoHandler stores a new order string before the next payment.
    this.handler.activity.alipayOrderInfo = "";

    Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    this.handler.activity.alipayHandler.sendMessage(msg);
  }
}

package com.jallario.gh.wxapi;

/**
 * WXPayUtil's listener: it stores the order id it reports as payName, which addOrder and
 * addBalance send to the server.
 */
class PayOrderIdCallback
  implements com.jallario.gh.OrderIdCallback
{
  private final WXPayEntryActivity activity;

  PayOrderIdCallback(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void getOrderId(String orderId)
  {
    this.activity.payName = orderId;
  }
}

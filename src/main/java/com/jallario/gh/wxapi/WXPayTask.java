package com.jallario.gh.wxapi;

/**
 * Posted by FunctionPay.goWXPay so WeChat payment starts on the UI thread with the order name and
 * price already stored on the activity.
 */
class WXPayTask
  implements Runnable
{
  private final FunctionPay functionPay;

  WXPayTask(FunctionPay functionPay)
  {
    this.functionPay = functionPay;
  }

  public void run()
  {
    this.functionPay.activity.wxPayUtil.pay(this.functionPay.activity.orderName, 
      this.functionPay.activity.orderPrice);
  }
}

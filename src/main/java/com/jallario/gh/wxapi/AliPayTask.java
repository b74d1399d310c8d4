/*
 * Posted by FunctionPay.goAliPay so it runs on the UI thread: if Alipay is installed it requests a
 * signed order from the server, otherwise it tells the user to install it.
 */
package com.jallario.gh.wxapi;

import com.jallario.gh.util.PackageUtil;

class AliPayTask
  implements Runnable
{
  private final FunctionPay functionPay;

  AliPayTask(FunctionPay functionPay)
  {
    this.functionPay = functionPay;
  }

  public void run()
  {
    if (new PackageUtil(this.functionPay.activity).isAlipayInstalled())
    {
      this.functionPay.activity.genAliPayOrder();
    } else
      switch (this.functionPay.activity.activityType)
      {
      // Only screen types 1 and 2 show the dialog; any other type does nothing.
      case 1:
      case 2:
        this.functionPay.activity.showDialog("您还未安装支付宝,请先安装后再试");
        break;
      }
  }
}

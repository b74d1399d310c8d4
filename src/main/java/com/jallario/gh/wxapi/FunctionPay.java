/*
 * Object exposed to the shop page's scripts as "shopping"; the platform calls its methods on a
 * WebView background thread, not the UI thread. The two pay methods copy the order onto the
 * activity, whose fields hold the state for the whole payment, then post a task to the activity's
 * order handler so payment starts on the UI thread. goAliPay ignores repeat calls within two
 * seconds and goWXPay within half a second.
 */
package com.jallario.gh.wxapi;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.RandomUtil;

import java.io.IOException;
import java.util.Date;

class FunctionPay
{
  final WXPayEntryActivity activity;

  FunctionPay(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  @JavascriptInterface
  public void goBack()
  {
    Runtime runtime = Runtime.getRuntime();
    try
    {
      // Runs the given shell input command and blocks this bridge thread until it exits; the
      // process is destroyed in finally, and an interrupt is re-flagged on the thread.
      Process process = runtime.exec("input keyevent 4");
      try
      {
        process.waitFor();
      } finally {
        process.destroy();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  // Prices and coupons arrive in cents
  @JavascriptInterface
  public void goAliPay(String orderMsg, double orderPrice, int userLogisticsId, double orderCoupon)
  {
    if (ClickThrottle.getInstance().isClickWithin2s())
      return;
    this.activity.orderDetail = orderMsg;
    // Cents become currency units here, e.g. 1990 becomes 19.9; addOrder and the result pages use
    // these divided values.
    this.activity.orderPrice = (orderPrice / 100.0D);
    this.activity.orderCoupon = (orderCoupon / 100.0D);
    this.activity.userLogisticsId = userLogisticsId;
    // 2 marks Alipay; addOrder sends this as payType.
    this.activity.payMethod = 2;
    // Order name: a fixed prefix, six random characters, then the current time as yyyyMMddHHmmss.
    this.activity.orderName = ("qmjk" + RandomUtil.randomString(6) + 
      this.activity.dateFormat.format(new Date()));

    this.activity.orderInfoHandler.post(new AliPayTask(this));
  }

  @JavascriptInterface
  public void goFinishActivity()
  {
    this.activity.finish();
  }

  @JavascriptInterface
  public void goWarning(String warnMsg)
  {
    Toast.makeText(this.activity.getApplicationContext(), warnMsg, Toast.LENGTH_SHORT).show();
  }

  @JavascriptInterface
  public void goWXPay(String orderMsg, double orderPrice, int userLogisticsId, double orderCoupon)
  {
    if (ClickThrottle.getInstance().isClickWithin500Ms())
      return;
    this.activity.orderDetail = orderMsg;
    this.activity.orderPrice = (orderPrice / 100.0D);
    this.activity.orderCoupon = (orderCoupon / 100.0D);
    this.activity.userLogisticsId = userLogisticsId;
    // 1 marks WeChat Pay in addOrder's payType.
    this.activity.payMethod = 1;
    this.activity.orderName = ("qmjk" + RandomUtil.randomString(6) + 
      this.activity.dateFormat.format(new Date()));

    this.activity.orderInfoHandler.post(new WXPayTask(this));
  }
}

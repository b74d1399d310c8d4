package com.jallario.gh.wxapi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallario.gh.base.UserPrefs;

/**
 * Interprets the Alipay result that AlipayRunnable sends as message 1. It copies the out_trade_no
 * value into payName, then branches on the status: 9000 records the payment, 8000 shows a
 * being-confirmed toast, and any other status shows a dialog on the recharge screen or the shop's
 * result page with payResult=2.
 */
class PayResultHandler extends Handler
{
  private final WXPayEntryActivity activity;

  PayResultHandler(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 1:
      PayResult payResult = new PayResult((String)msg.obj);

      String result = payResult.getResult();
      // The result is split on "&" into key=value parts; for out_trade_no="abc" the value keeps
      // its quotes, and substring(1, length - 1) strips them to abc.
      String[] parts = result.split("&");
      for (String part : parts) {
        if (part.startsWith("out_trade_no")) {
          String value = part.split("=")[1];
          this.activity.payName = value.substring(1, value.length() - 1);
        }
      }

      String resultStatus = payResult.getResultStatus();

      if (TextUtils.equals(resultStatus, "9000")) {
        switch (this.activity.activityType)
        {
        case 1:
          // Shop orders go through addOrder, whose reply in OrderIdHandler then calls addBalance;
          // recharges call addBalance directly.
          this.activity.addOrder(1);

          break;
        case 2:
          this.activity.addBalance(1);
        }

      }
      else if (TextUtils.equals(resultStatus, "8000"))
      {
          Toast.makeText(this.activity, 
        "支付结果确认中，请与我司客服确认", 
        0).show();
      } else if (this.activity.activityType == 2) {
          // the wallet's recharge screen has no web page: unpaid, it only tells the user
          this.activity.showDialog("支付未完成，余额未变");
      } else {
          // Same result page that PayDoneHandler opens with payResult=1, here with payResult=2 and
          // no order name or id.
          String url = "http://203.0.113.10:8001/qmjk-shopping/html/payresult.html?userId=" + 
          UserPrefs.getInstance().getUserId() + "&payResult=2&orderPrice=" + 
          this.activity.orderPrice + "&userLogi=" + 
          this.activity.userLogisticsId;
          this.activity.webView.loadUrl(url);
      }

      break;
    }
  }
}

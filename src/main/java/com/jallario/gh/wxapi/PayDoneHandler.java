/*
 * Handles the reply to addBalance, the last step of a payment. It first clears isRequesting so
 * addBalance can run again, then on message 1 either loads the shop's success page (screen type 1)
 * or opens the recharge result screen and closes this one (type 2).
 */
package com.jallario.gh.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jallario.guardhealth.activity.WalletRechargResultActivity;
import com.jallario.gh.base.UserPrefs;

class PayDoneHandler extends Handler
{
  private final WXPayEntryActivity activity;

  PayDoneHandler(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    this.activity.isRequesting = false;
    switch (msg.what)
    {
    case 1:
      String url;
      switch (this.activity.activityType)
      {
      case 1:
        // payResult=1 marks this as the success page; orderPrice is already in currency units,
        // e.g. 19.9, and orderId comes from OrderIdHandler.
        url = "http://203.0.113.10:8001/qmjk-shopping/html/payresult.html?userId=" + 
          UserPrefs.getInstance().getUserId() + "&payResult=1" + 
          "&orderName=" + this.activity.orderName + 
          "&orderPrice=" + this.activity.orderPrice + "&userLogi=" + 
          this.activity.userLogisticsId + "&orderId=" + 
          this.activity.orderId + "&backTitle=" + "确认订单";
        this.activity.webView.loadUrl(url);

        break;
      case 2:
        Intent intent = new Intent(this.activity, 
          WalletRechargResultActivity.class);
        intent.putExtra("payType", this.activity.payType);
        intent.putExtra("price", this.activity.orderPrice);
        this.activity.startActivity(intent);
        // Finishing here removes the recharge form once the result screen is opened.
        this.activity.finish();
      }

    }
  }
}

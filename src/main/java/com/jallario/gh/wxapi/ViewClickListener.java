/*
 * One click listener for every control on the recharge screen, chosen by view id. The back row
 * closes the screen or steps back in the shop page, the radio buttons keep one choice and set
 * payType, and the next button checks the amount, builds a new order name and starts WeChat or
 * Alipay payment.
 */
package com.jallario.gh.wxapi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.PackageUtil;
import com.jallario.gh.util.RandomUtil;

import java.util.Date;

class ViewClickListener
  implements View.OnClickListener
{
  private final WXPayEntryActivity activity;

  ViewClickListener(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.back_rl:
      switch (this.activity.activityType)
      {
      case 1:
        if (this.activity.webView.canGoBack())
        {
          // A URL containing "commodity" counts as the first shop page, so back closes the screen
          // there instead of going to earlier history.
          if (this.activity.webView.getUrl().contains(
            "commodity"))
            this.activity.finish();
          else
            this.activity.webView.goBack();  
        } else
          this.activity.finish();

        break;
      case 2:
        // With no network, back on the recharge screen only shows a toast and leaves the screen
        // open.
        if (!HttpUtil.isNetworkConnected(this.activity.getApplicationContext()))
          Toast.makeText(
            this.activity.getApplicationContext(), 
            this.activity.getString(R.string.common_no_network), 
            0).show();
        else {
          this.activity.finish();
        }

        break;
      }

      break;
    case R.id.walletrecharge_wx:
      // Both radios are set here so only one stays checked; payType 1 selects the WeChat branch
      // below and 2 the Alipay branch.
      this.activity.wxRadio.setChecked(true);
      this.activity.alipayRadio.setChecked(false);

      this.activity.payType = 1;

      break;
    case R.id.walletrecharge_alipay:
      this.activity.wxRadio.setChecked(false);
      this.activity.alipayRadio.setChecked(true);

      this.activity.payType = 2;

      break;
    case R.id.walletrecharge_next:
      if (ClickThrottle.getInstance().isClickWithin500Ms())
        return;
      // Empty text is rejected; onTextChanged also keeps this button disabled until the amount is
      // above zero.
      if (TextUtils.isEmpty(this.activity.amountEdit.getText().toString())) {
        Toast.makeText(this.activity, "请输入金额", Toast.LENGTH_SHORT).show();
        return;
      }
      this.activity.orderName = ("qmjk" + 
        RandomUtil.randomString(6) + this.activity.dateFormat.format(new Date()));

      switch (this.activity.payType)
      {
      case 1:
        // Unlike the shop's cent values, the typed amount is used as is, e.g. "12.5" pays 12.5.
        this.activity.orderPrice = Double.parseDouble(this.activity.amountEdit.getText().toString());
        // WXPayUtil reports its order id through PayOrderIdCallback, and the WeChat SDK delivers
        // the result to the activity's onResp.
        this.activity.wxPayUtil.pay(this.activity.orderName, this.activity.orderPrice);

        break;
      case 2:
        this.activity.orderPrice = Double.parseDouble(this.activity.amountEdit.getText().toString());
        if (new PackageUtil(this.activity).isAlipayInstalled())
        {
          this.activity.genAliPayOrder();
        } else
          switch (this.activity.activityType)
          {
          case 1:
          case 2:
            this.activity.showDialog("您还未安装支付宝,请先安装后再试");
            break;
          }
      }
    }
  }
}

/*
 * Run on the UI thread by onResponse for "myorder"; it loads the order list page for the signed-in
 * user with a fixed back title.
 */
package com.jallario.gh.wxapi;

import com.jallario.gh.base.UserPrefs;

class LoadOrderPageTask
  implements Runnable
{
  private final WXPayEntryActivity activity;

  LoadOrderPageTask(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    String url = "http://203.0.113.10:8001/qmjk-shopping/html/myOrder.html?userId=" + 
      UserPrefs.getInstance().getUserId() + "&backTitle=" + "健康e家";
    this.activity.webView.loadUrl(url);
  }
}

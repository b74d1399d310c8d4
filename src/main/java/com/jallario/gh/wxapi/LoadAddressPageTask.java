/*
 * Run on the UI thread by onResponse for "myaddress"; it loads the address list page for the
 * signed-in user with a fixed back title.
 */
package com.jallario.gh.wxapi;

import com.jallario.gh.base.UserPrefs;

class LoadAddressPageTask
  implements Runnable
{
  private final WXPayEntryActivity activity;

  LoadAddressPageTask(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    String url = "http://203.0.113.10:8001/qmjk-shopping/html/addresseslist.html?userId=" + 
      UserPrefs.getInstance().getUserId() + "&backTitle=" + "健康e家";
    this.activity.webView.loadUrl(url);
  }
}

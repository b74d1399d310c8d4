/*
 * Moves a page call onto the UI thread by posting a task that calls the page's buildQuestion
 * script.
 */
package com.jallario.gh.wxapi;

final class DemoJavaScriptInterface
{
  final WXPayEntryActivity activity;

  DemoJavaScriptInterface(WXPayEntryActivity activity)
  {
    this.activity = activity;
  }

  public void clickOnAndroid()
  {
    this.activity.orderInfoHandler.post(new PostReloadTask(this));
  }
}

package com.jallario.gh.wxapi;

/**
 * Runs on the UI thread and calls the page's buildQuestion function with an empty array by loading
 * a javascript: URL into the web view.
 */
class PostReloadTask
  implements Runnable
{
  private final DemoJavaScriptInterface jsInterface;

  PostReloadTask(DemoJavaScriptInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }

  public void run()
  {
    String script = "javascript:buildQuestion([])";
    this.jsInterface.activity.webView.loadUrl(script);
  }
}

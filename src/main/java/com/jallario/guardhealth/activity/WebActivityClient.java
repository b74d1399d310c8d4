/*
 * Keeps link navigation inside the WebView. Each URL the page opens is loaded into the same view,
 * and returning true marks it as handled by this client.
 */
package com.jallario.guardhealth.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    //覆盖shouldOverrideUrlLoading 方法
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

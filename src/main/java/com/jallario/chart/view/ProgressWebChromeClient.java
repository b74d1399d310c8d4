/*
 * Web chrome client that mirrors the page's load progress in the owning view's progress bar and
 * answers JavaScript alerts by logging them.
 */
package com.jallario.chart.view;

import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    final ProgressWebView owner;

    public ProgressWebChromeClient(ProgressWebView webView) {
        super();
        owner = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.d("TAG", message);
        // Confirming and returning true tells the WebView the alert is handled, so it shows no
        // dialog and the script resumes.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.d("", "pro--" + newProgress);
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            // 8 is View.GONE, so a bar hidden by a finished load shows again for the next load.
            if (owner.progressBar.getVisibility() == 8) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}

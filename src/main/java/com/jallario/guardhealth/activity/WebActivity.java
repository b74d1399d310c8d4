/*
 * Shows a web page in a ProgressWebView with JavaScript enabled. The page address comes from the
 * url extra, the title from the title extra and an optional back-label text from the back extra. A
 * WebActivityHolder is exposed to page scripts under the name anaylise, and WebActivityClient is
 * set as the WebViewClient. finish always reports RESULT_OK to the caller.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.chart.view.ProgressWebView;

public class WebActivity extends GlobalActivity {

	private Handler uiHandler = new Handler();
	private ProgressWebView webView;
	private RelativeLayout backLayout;
	private TextView titleLeftView;
	private boolean topMarginEnabled = false; // 是否有顶部留白

	@Override
	public void finish() {
		// Setting the result inside finish covers both the back row and any other call to finish,
		// so the caller always gets RESULT_OK.
		setResult(RESULT_OK);
		super.finish();
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本
			topMarginEnabled = true;
		}
		setContentView(R.layout.activity_web);
		if (topMarginEnabled) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		
		
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new WebActivityCloseListener(this));
		
		titleLeftView = (TextView) findViewById(R.id.titleleft_tv);
		// The left title keeps its layout text unless a back extra is given.
		if (getIntent() != null && getIntent().getStringExtra("back") != null) {
			titleLeftView.setText(getIntent().getStringExtra("back"));
		}
		
		findViewById(R.id.right_btn).setVisibility(View.GONE);
		
		((TextView) findViewById(R.id.title_tv)).setText(getIntent().getExtras() !=null ?getIntent().getExtras().getString("title") : "");
		
		webView = (ProgressWebView) findViewById(R.id.webView);

		WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
          
          
        webView.addJavascriptInterface(new WebActivityHolder(this), "anaylise");
		webView.loadUrl(getIntent().getExtras().getString("url"));
		webView.setWebViewClient(new WebActivityClient(this));
	}
}

package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * 适配机型: the list of phones whose audio jack was tested with the finger clip, the same page the
 * phone-model dialog links to.
 */
public class PhoneModelListActivity extends GlobalActivity {

	private boolean hasTopMargin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.phonemodellist);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(new PhoneModelBackListener(this));
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://203.0.113.10:8001/heartrate/jsp/phoneadapter.html");
	}
}

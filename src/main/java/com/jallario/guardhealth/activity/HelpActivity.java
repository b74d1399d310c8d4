/*
 * Help screen with three tabs that share one WebView. Selecting a tab resets all tab styles,
 * highlights the chosen one, shows its layout, restarts page-stay tracking and loads that tab's
 * server page with the user's font size. The WebView runs JavaScript and exposes a FunctionJump
 * bridge, so pages can navigate back or open answer pages. Links to the help server stay inside
 * the WebView, and other links go to an external viewer. At the end of setup, the lesson tab is
 * clicked programmatically so the first tab goes through the same listener as a user tap.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.chart.view.ProgressWebView;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.StayTimeTracker;

public class HelpActivity extends GlobalActivity {
	/**
	 * Base URL whose scheme, host and port decide, in isHelpPage, which links count as help pages.
	 * The path is not compared.
	 */
	private static final String HELP_SERVER = "http://203.0.113.10:8001/";
	private RelativeLayout backLayout;
	private TextView titleText;
	TextView teachTab;
	TextView explainTab;
	TextView problemTab;
	RelativeLayout teachLayout;
	RelativeLayout explainLayout;
	RelativeLayout problemLayout;
	/**
	 * Set on KitKat and later, where it reveals the top margin view in the layout.
	 */
	private boolean statusBarPadding=false;
	
	private View.OnClickListener tabClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// All three tabs are reset to the unselected style first, so only the tab handled in
			// the switch below ends up highlighted.
			teachTab.setBackgroundResource(R.drawable.home_help_left_unselectbg);
			teachTab.setTextColor(getResources().getColor(R.color.lightgrey));
			explainTab.setBackgroundResource(R.drawable.home_help_notselectbg);
			explainTab.setTextColor(getResources().getColor(R.color.lightgrey));
			problemTab.setBackgroundResource(R.drawable.home_help_right_unselectbg);
			problemTab.setTextColor(getResources().getColor(R.color.lightgrey));
			// The previous page's timing is interrupted before the new tab counts its own page
			// number.
			StayTimeTracker.getInstance().interrupt();
			switch (v.getId()) {
			case R.id.tit_help_teach:
				StayTimeTracker.getInstance().countPage(11);
				teachTab.setBackgroundResource(R.drawable.home_help_left_selectbg);
				teachTab.setTextColor(Color.WHITE);
				teachLayout.setVisibility(View.VISIBLE);
				explainLayout.setVisibility(View.GONE);
				problemLayout.setVisibility(View.GONE);
				// Appends the stored font size from UserPrefs as the fontSize query parameter.
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/help_lession.jsp?fontSize="+UserPrefs.getInstance().getFontSize());
				break;
			case R.id.tit_help_explain:
				StayTimeTracker.getInstance().countPage(12);
				explainTab.setBackgroundResource(R.drawable.home_help_middle_selectbg);
				explainTab.setTextColor(Color.WHITE);
				explainLayout.setVisibility(View.VISIBLE);
				teachLayout.setVisibility(View.GONE);
				problemLayout.setVisibility(View.GONE);
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/help_explain.jsp?fontSize="+UserPrefs.getInstance().getFontSize());
				break;
				
			case R.id.tit_help_problem:
				StayTimeTracker.getInstance().countPage(13);
				problemTab.setBackgroundResource(R.drawable.home_help_right_selectbg);
				problemTab.setTextColor(Color.WHITE);
				problemLayout.setVisibility(View.VISIBLE);
				teachLayout.setVisibility(View.GONE);
				explainLayout.setVisibility(View.GONE);
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/helpquestion/question_main.html?fontSize="+UserPrefs.getInstance().getFontSize());
				break;

			default:
				break;
			}
		}
	};
	
	private View.OnClickListener backClickListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the back layout uses this listener, and it closes the screen.
			switch (v.getId()) {
			case R.id.help_backrl:
				finish();
				break;

			default:
				break;
			}
		}
		
	};
	ProgressWebView webView;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			statusBarPadding=true;
		}
		setContentView(R.layout.activity_help);
		GeneralHealthApplication.getInstance().addActivity(this);
		if(statusBarPadding){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		initViews();
	}
	private void initViews() {
		backLayout =  (RelativeLayout)findViewById(R.id.help_backrl);
		titleText = (TextView)findViewById(R.id.title_tv);
		titleText.setText(getString(R.string.title_help));
		teachTab = (TextView) findViewById(R.id.tit_help_teach);
		explainTab = (TextView) findViewById(R.id.tit_help_explain);
		problemTab = (TextView) findViewById(R.id.tit_help_problem);
		teachTab.setOnClickListener(tabClickListener);
		explainTab.setOnClickListener(tabClickListener);
		problemTab.setOnClickListener(tabClickListener);
		backLayout.setOnClickListener(backClickListener);
		
		teachLayout = (RelativeLayout)findViewById(R.id.layout_help_teach);
		explainLayout = (RelativeLayout)findViewById(R.id.layout_help_explain);
		problemLayout = (RelativeLayout)findViewById(R.id.layout_help_problem);
		
		 webView = (ProgressWebView)findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be enabled for page scripts to reach the bridge registered below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);	//内容的宽度自适应屏幕宽度
		webSettings.setLoadWithOverviewMode(true);
		// Registered under the name "jump", so a page script calls, for example,
		// jump.goQuestionWeb(3) to open the third answer page.
		webView.addJavascriptInterface(new FunctionJump(this), "jump");
		// The lesson page is loaded here and again by the performClick at the end of this method.
		webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/help_lession.jsp?fontSize="+UserPrefs.getInstance().getFontSize());
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
					{
				// Returning true for every URL means the WebView never navigates on its own.
				// Help-server links are loaded explicitly; other links go to an ACTION_VIEW
				// intent, and if no app handles that intent, the link is dropped after the error
				// is printed.
				if (isHelpPage(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
					}
		});
		// A programmatic tap on the lesson tab applies its style, visibility, tracking and page
		// load through tabClickListener.
		teachTab.performClick();
	}

	/**
	 * Returns true only when scheme and host match case-insensitively and the ports are equal;
	 * null gives false. Uri.getPort returns -1 when no port is written, so a same-host link
	 * without an explicit port, or one on port 8080, does not match the base's 8001. A URL with no
	 * host also gives false, because equalsIgnoreCase(null) is false.
	 */
	private static boolean isHelpPage(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		Uri base = Uri.parse(HELP_SERVER);
		return base.getScheme().equalsIgnoreCase(uri.getScheme())
				&& base.getHost().equalsIgnoreCase(uri.getHost())
				&& base.getPort() == uri.getPort();
	}
}

package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a loading progress bar on top: the bar hides when the progress reaches 100.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends android.webkit.WebView {
	ProgressBar progressBar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(progressBar);
		setWebChromeClient(new ProgressWebChromeClient(this));
	}
}

/*
 * Hides the home fragment's share-info text at once, without animation; TimeTickerListener posts
 * it when the ticker call fails.
 */
package com.jallario.gh.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
	
	final TimeTickerListener listener;
	
	HideViewRunnable(TimeTickerListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.shareInfoText.setVisibility(View.GONE);
	}
}

/*
 * Reacts to the home fragment's ticker call. On state 1, a response of exactly "25" posts
 * FadeOutRunnable and any other response changes nothing. Any other state posts HideViewRunnable
 * to hide the share-info text at once.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class TimeTickerListener implements ApiCallback {
	
	final HomeFragment fragment;
	
	TimeTickerListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int state, Object response) {
		switch (state) {
		case 1:
			Log.i(HomeFragment.logTag, "result = "+response);
			if (response.equals("25")) {
				fragment.uiHandler.post(new FadeOutRunnable(this));
			}
			break;
		default:
			Log.i(HomeFragment.logTag, "time ticker error");
			fragment.uiHandler.post(new HideViewRunnable(this));
			break;
		}
	}
}

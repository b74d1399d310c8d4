/*
 * Shows the JSON-parse failure message when a code reply cannot be read; CodeResponseHandler posts
 * it to the UI thread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class JsonFailRunnable implements Runnable {
	final CodeResponseHandler handler;
	JsonFailRunnable(final CodeResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.showToast(handler.activity.getString(R.string.jsonpreparefail));
	}

}

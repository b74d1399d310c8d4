/*
 * Shows the network_loading_data_fail string through the main activity's showToast, and holds no
 * state beyond that activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class MessageListLoadFailRunnable implements Runnable {
	
	final MessageMainActivity activity;
	
	MessageListLoadFailRunnable(MessageMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showToast(activity.getString(R.string.network_loading_data_fail));
	}
	
}

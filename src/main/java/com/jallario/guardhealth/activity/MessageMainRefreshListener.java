/*
 * Reloads the main message list whenever its click is triggered, without changing pageIndex or the
 * refresh flag.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.Clickable;

class MessageMainRefreshListener implements Clickable {
	
	final MessageMainActivity activity;
	
	MessageMainRefreshListener(MessageMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick() {
		activity.loadMessages();
	}
	
}

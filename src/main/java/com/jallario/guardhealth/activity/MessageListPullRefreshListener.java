/*
 * Drives paging of the main message list. start marks a refresh and reloads, while stop marks a
 * load-more, raises pageIndex by one and reloads. MessageListUpdater reads both fields to size the
 * result and decide where to scroll.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.ControlListener;
import com.jallario.gh.base.TraceLog;

class MessageListPullRefreshListener implements ControlListener {
	
	final MessageMainActivity activity;
	
	MessageListPullRefreshListener(MessageMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void start() {
		TraceLog.logWithCaller("onDownPullRefresh");
		activity.isRefresh = true;
		activity.loadMessages();
	}
	
	@Override
	public void stop() {
		TraceLog.logWithCaller("onLoadingMore");
		activity.isRefresh = false;
		activity.pageIndex = activity.pageIndex + 1;
		activity.loadMessages();
	}
	
}

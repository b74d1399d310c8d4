/*
 * Maps the refresh layout's two actions onto paging: start reloads page 1 with hasMore true, and
 * stop asks for the next page with hasMore false. FriendListHandler reads hasMore to decide
 * whether to replace or append the list.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.ControlListener;
import com.jallario.gh.base.TraceLog;

class FriendCircleRefreshListener implements ControlListener {
	final FriendCircleActivity activity;
	FriendCircleRefreshListener(final FriendCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void start() {
		TraceLog.logWithCaller("onDownPullRefresh");
		activity.hasMore = true;
		activity.pageNo = 1;
		activity.loadFriendCircle();
	}

	@Override
	public void stop() {
		TraceLog.logWithCaller("onLoadingMore");
		activity.hasMore = false;
		activity.pageNo++;
		activity.loadFriendCircle();
	}

}

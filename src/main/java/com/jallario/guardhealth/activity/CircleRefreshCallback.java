package com.jallario.guardhealth.activity;

import com.jallario.gh.ControlListener;
import com.jallario.gh.base.TraceLog;

class CircleRefreshCallback implements ControlListener {
	
	final MineCircleActivity activity;
	
	CircleRefreshCallback(MineCircleActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Pull-down starts again at page 1 and sets canLoadMore.
	 */
	@Override
	public void start() {
		TraceLog.logWithCaller("onDownPullRefresh");
		activity.canLoadMore = true;
		activity.pageNo = 1;
		activity.loadCircles();
	}
	
	/**
	 * Load-more clears canLoadMore and advances pageNo before loading, e.g. page 1 becomes 2.
	 */
	@Override
	public void stop() {
		TraceLog.logWithCaller("onLoadingMore");
		activity.canLoadMore = false;
		activity.pageNo = activity.pageNo + 1;
		activity.loadCircles();
	}
	
}

package com.jallario.gh.view.pulltorefreshview;

/**
 * 刷新监听：下拉时调 onRefresh 和 onPullDownToRefresh，上拉时调 onLoadMore 和
 * onPullUpToRefresh，实现需要的那一对即可。
 */
public interface OnRefreshListener {
	default void onRefresh(PullToRefreshBase refreshView) {
	}

	default void onLoadMore(PullToRefreshBase refreshView) {
	}

	default void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	default void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}

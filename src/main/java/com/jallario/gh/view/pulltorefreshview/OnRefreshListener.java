package com.jallario.gh.view.pulltorefreshview;

/**
 * Refresh listener: pulling down calls onRefresh and onPullDownToRefresh, pulling up calls onLoadMore and
 * onPullUpToRefresh; implement the pair you need.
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

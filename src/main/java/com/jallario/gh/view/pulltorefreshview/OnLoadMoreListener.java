package com.jallario.gh.view.pulltorefreshview;

/**
 * 滚动到底（触底）时调用。
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}

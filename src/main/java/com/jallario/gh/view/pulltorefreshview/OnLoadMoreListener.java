package com.jallario.gh.view.pulltorefreshview;

/**
 * Called when the scroll reaches the bottom.
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}

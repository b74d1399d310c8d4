package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The ScrollView inside PullToRefreshScrollView: tells nextPageListener when the bottom is reached.
 */
final class NextPageScrollView extends ScrollView {
	OnLoadMoreListener nextPageListener;

	NextPageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View child = getChildAt(0);
		if (nextPageListener != null && child != null && t > oldt && t + getHeight() >= child.getHeight()) {
			nextPageListener.onLoadMore();
		}
	}
}

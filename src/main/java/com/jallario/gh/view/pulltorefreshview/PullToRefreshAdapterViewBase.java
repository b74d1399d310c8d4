package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 可刷新视图是列表（AbsListView）的拉动刷新容器：列表到顶可下拉，到底可上拉。
 */
public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshAdapterViewBase(Context context, PullMode mode) {
		super(context, mode);
	}

	public PullToRefreshAdapterViewBase(Context context, PullMode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	protected boolean isReadyForPullStart() {
		AbsListView list = (AbsListView) refreshableView;
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// 第一项（或列表头）完全露出
		if (list.getFirstVisiblePosition() <= 1) {
			View firstVisibleChild = list.getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= list.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		AbsListView list = (AbsListView) refreshableView;
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		final int lastItemPosition = list.getCount() - 1;
		final int lastVisiblePosition = list.getLastVisiblePosition();
		// 最后一项（或列表尾）完全露出
		if (lastVisiblePosition >= lastItemPosition - 1) {
			final int childIndex = lastVisiblePosition - list.getFirstVisiblePosition();
			final View lastVisibleChild = list.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
			}
		}
		return false;
	}
}

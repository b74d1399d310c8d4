package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * Pull-to-refresh container whose refreshable view is a list (AbsListView): at the top it can be pulled down, at the bottom up.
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
		// the first item (or the list header) fully shown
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
		// the last item (or the list footer) fully shown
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

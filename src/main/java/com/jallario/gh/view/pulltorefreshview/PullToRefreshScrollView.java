package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh container whose refreshable view is a ScrollView; tells OnLoadMoreListener when the scroll reaches the bottom (the next page).
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, PullMode mode) {
		super(context, mode);
	}

	@Override
	public final Orientation getScrollOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		NextPageScrollView scrollView = new NextPageScrollView(context, attrs);
		scrollView.setId(android.R.id.content);
		return scrollView;
	}

	/**
	 * Calls listener when the scroll reaches the bottom.
	 */
	public void setOnNextPageListener(OnLoadMoreListener listener) {
		((NextPageScrollView) refreshableView).nextPageListener = listener;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = ((NextPageScrollView) refreshableView).getChildAt(0);
		if (scrollViewChild != null) {
			return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - refreshableView.getHeight());
		}
		return false;
	}
}

package com.jallario.gh.view.pulltorefreshview;

/**
 * 快速滑动越界时露出一部分加载头部/底部。
 */
public final class OverScrollHelper {
	private OverScrollHelper() {
	}

	/**
	 * 在刷新视图的 overScrollBy 里调用，参数照原样传入。
	 */
	public static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY, int scrollY,
			boolean isTouchEvent) {
		final int deltaValue, currentScrollValue, scrollValue;
		if (view.getScrollOrientation() == Orientation.HORIZONTAL) {
			deltaValue = deltaX;
			scrollValue = scrollX;
			currentScrollValue = view.getScrollX();
		} else {
			deltaValue = deltaY;
			scrollValue = scrollY;
			currentScrollValue = view.getScrollY();
		}
		if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing()) {
			PullMode mode = view.getMode();
			if (mode.permitsPullToRefresh() && !isTouchEvent && deltaValue != 0) {
				int newScrollValue = deltaValue + scrollValue;
				if (newScrollValue < 0) {
					if (mode.showHeaderLoadingLayout()) {
						if (currentScrollValue == 0) {
							view.setState(State.OVERSCROLLING);
						}
						view.setHeaderScroll(currentScrollValue + newScrollValue);
					}
				} else if (newScrollValue > 0) {
					if (mode.showFooterLoadingLayout()) {
						if (currentScrollValue == 0) {
							view.setState(State.OVERSCROLLING);
						}
						view.setHeaderScroll(currentScrollValue + newScrollValue);
					}
				} else {
					view.setState(State.RESET);
				}
			} else if (isTouchEvent && view.getState() == State.OVERSCROLLING) {
				view.setState(State.RESET);
			}
		}
	}
}

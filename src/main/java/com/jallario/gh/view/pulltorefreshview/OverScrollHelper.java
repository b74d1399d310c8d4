package com.jallario.gh.view.pulltorefreshview;

/**
 * Shows part of the loading header/footer when a fling overscrolls.
 */
public final class OverScrollHelper {
	private OverScrollHelper() {
	}

	/**
	 * Called in the refreshable view's overScrollBy, with the arguments passed as they are.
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

package com.jallario.gh.view.pulltorefreshview;

/**
 * Asks for a new layout after the pull view changed its loading layouts' sizes.
 */
final class RequestLayoutRunnable implements Runnable {
	private final PullToRefreshBase view;

	RequestLayoutRunnable(PullToRefreshBase view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}

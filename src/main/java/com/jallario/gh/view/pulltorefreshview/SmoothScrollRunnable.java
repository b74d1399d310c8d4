package com.jallario.gh.view.pulltorefreshview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the pull view from one scroll value to another over a fixed duration, one frame a post.
 */
final class SmoothScrollRunnable implements Runnable {
	private final PullToRefreshBase view;
	private final Interpolator interpolator = new DecelerateInterpolator();
	private final int scrollToY;
	private final int scrollFromY;
	private final long duration;
	private boolean continueRunning = true;
	private long startTime = -1;

	SmoothScrollRunnable(PullToRefreshBase view, int fromY, int toY, long duration) {
		this.view = view;
		scrollFromY = fromY;
		scrollToY = toY;
		this.duration = duration;
	}

	@Override
	public void run() {
		int currentY;
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
			currentY = scrollFromY;
		} else {
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			int deltaY = Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = scrollFromY - deltaY;
		}
		view.setHeaderScroll(currentY);
		if (continueRunning && scrollToY != currentY) {
			view.postDelayed(this, 16);
		}
	}

	void stop() {
		continueRunning = false;
		view.removeCallbacks(this);
	}
}

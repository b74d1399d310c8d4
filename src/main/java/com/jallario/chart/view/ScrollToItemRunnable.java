package com.jallario.chart.view;

/**
 * Scrolls the list once its items are laid out.
 */
class ScrollToItemRunnable implements Runnable {
	final ScrollListNoRepeatView view;
	private final int position;

	ScrollToItemRunnable(ScrollListNoRepeatView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public void run() {
		view.scrollToItemNow(position);
	}
}

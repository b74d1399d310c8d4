/*
 * Smoothly scrolls the wheel forward to the next item boundary, lastScrollY minus offset plus
 * itemHeight, then selects startIndex plus page plus one and refreshes the selection.
 */
package com.jallario.chart.view;

class WheelSnapForwardRunnable implements Runnable {
	final WheelScrollRunnable parent;
	private final int offset;
	private final int page;

	WheelSnapForwardRunnable(WheelScrollRunnable p, int o, int d) {
		this.parent = p;
		this.offset = o;
		this.page = d;
	}

	@Override
	public void run() {
		this.parent.wheel.smoothScrollTo(0, this.parent.wheel.lastScrollY - this.offset
				+ this.parent.wheel.itemHeight);
		this.parent.wheel.selectedIndex = this.page + this.parent.wheel.startIndex + 1;
		this.parent.wheel.updateSelection();
	}
}

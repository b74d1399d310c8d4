/*
 * Smoothly scrolls the wheel back by the leftover offset to the start of item page, then selects
 * startIndex plus page and refreshes the selection.
 */
package com.jallario.chart.view;

class WheelSnapBackRunnable implements Runnable {
	final WheelScrollRunnable parent;
	private final int offset;
	private final int page;

	WheelSnapBackRunnable(WheelScrollRunnable p, int o, int d) {
		this.parent = p;
		this.offset = o;
		this.page = d;
	}

	@Override
	public void run() {
		this.parent.wheel.smoothScrollTo(0, this.parent.wheel.lastScrollY - this.offset);
		this.parent.wheel.selectedIndex = this.page + this.parent.wheel.startIndex;
		this.parent.wheel.updateSelection();
	}
}

/*
 * Polls the wheel: while scrollY still differs from lastScrollY, it records scrollY and reposts
 * itself after scrollDelay; once two polls match, it snaps to the nearest item.
 */
package com.jallario.chart.view;

class WheelScrollRunnable implements Runnable {
	final WheelView wheel;

	WheelScrollRunnable(WheelView v) {
		this.wheel = v;
	}

	@Override
	public void run() {
		// 已停止滚动
		if (this.wheel.lastScrollY - this.wheel.getScrollY() == 0) {
			// 计算滚动的y值
			int remainder = this.wheel.lastScrollY % this.wheel.itemHeight;
			int divided = this.wheel.lastScrollY / this.wheel.itemHeight;

			if (remainder == 0) {
				// 未滚动, 则只刷新
				this.wheel.selectedIndex = divided + this.wheel.startIndex;
				this.wheel.updateSelection();
			} else {
				// With itemHeight 50 and lastScrollY 130, remainder 30 > 25 snaps forward to 150
				// selecting startIndex+3; at 120, remainder 20 snaps back to 100 selecting
				// startIndex+2.
				if (remainder > this.wheel.itemHeight / 2) {
					// 往上滚
					this.wheel.post(new WheelSnapForwardRunnable(this, remainder, divided));
				} else {
					// 往下滚
					this.wheel.post(new WheelSnapBackRunnable(this, remainder, divided));
				}
			}
		} else {
			// 记录最后滚动y坐标
			this.wheel.lastScrollY = this.wheel.getScrollY();
			// 延迟再次执行
			this.wheel.postDelayed(this.wheel.scrollRunnable, this.wheel.scrollDelay);
		}
	}
}

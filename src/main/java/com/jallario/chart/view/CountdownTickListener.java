package com.jallario.chart.view;

class CountdownTickListener implements ChronometerTickListener {

	final AntiChronometer chronometer;

	CountdownTickListener(AntiChronometer c) {
		this.chronometer = c;
	}

	@Override
	public void onChronometerTick(MyChronometer chrono) {
		// Counts down one per tick. Stop and tickListener2 fire only at exactly 0. A negative
		// value is reset to 0 only if tickListener2 is set.
		if (this.chronometer.baseTime2 <= 0) {
			// 定时到终点
			if (this.chronometer.baseTime2 == 0) {
				this.chronometer.stop();
				if (this.chronometer.tickListener2 != null) {
					this.chronometer.tickListener2.onViewClick(this.chronometer);
				}
			}

			if (this.chronometer.tickListener2 != null) {
				// baseTime2 置零, 表示结束
				this.chronometer.baseTime2 = 0;
				this.chronometer.resetBase();
			}
		} else {
			// 定时逻辑
			this.chronometer.baseTime2--;
			this.chronometer.resetBase();
		}
	}
}

package com.jallario.chart.view;

class CountdownTickListener implements ChronometerTickListener {

	final AntiChronometer chronometer;

	CountdownTickListener(AntiChronometer c) {
		this.chronometer = c;
	}

	@Override
	public void onChronometerTick(MyChronometer chrono) {
		// Counts down one per tick. Stop and finishListener fire only at exactly 0. A negative
		// value is reset to 0 only if finishListener is set.
		if (this.chronometer.remainingSeconds <= 0) {
			// 定时到终点
			if (this.chronometer.remainingSeconds == 0) {
				this.chronometer.stop();
				if (this.chronometer.finishListener != null) {
					this.chronometer.finishListener.onViewClick(this.chronometer);
				}
			}

			if (this.chronometer.finishListener != null) {
				// remainingSeconds 置零, 表示结束
				this.chronometer.remainingSeconds = 0;
				this.chronometer.resetBase();
			}
		} else {
			// 定时逻辑
			this.chronometer.remainingSeconds--;
			this.chronometer.resetBase();
		}
	}
}

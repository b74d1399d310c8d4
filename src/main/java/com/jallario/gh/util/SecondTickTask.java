package com.jallario.gh.util;

import java.util.TimerTask;

/**
 * SecondTicker 的每秒任务
 */
class SecondTickTask extends TimerTask {
	final SecondTicker ticker;

	SecondTickTask(SecondTicker ticker) {
		this.ticker = ticker;
	}

	@Override
	public void run() {
		ticker.tick();
	}
}

package com.jallario.gh.util;

/**
 * SecondTicker's task for each second
 */
class SecondTickTask implements Runnable {
	final SecondTicker ticker;

	SecondTickTask(SecondTicker ticker) {
		this.ticker = ticker;
	}

	@Override
	public void run() {
		synchronized (ticker) {
			if (ticker.task != this) {
				return;
			}
			ticker.handler.postDelayed(this, 1000);
		}
		ticker.tick();
	}
}

/*
 * Debounces repeated actions with one shared timestamp. Both checks read and update the same
 * lastTime, so each window runs from whichever check last passed.
 */
package com.mimeren.qmjkcloud.util;

public class ClickGuard {

	private static ClickGuard instance;

	private long lastTime;

	public static ClickGuard getInstance() {
		if (instance == null) {
			instance = new ClickGuard();
		}
		return instance;

	}

	public boolean isRapidRepeat() {
		long now = System.currentTimeMillis();
		// Only a passing call moves lastTime. With taps 400 ms apart, the taps at 0 and 800 ms
		// pass and the one at 400 ms is rejected.
		if (now - lastTime < 500) {
			return true;
		} else {
			lastTime = now;
			return false;
		}
	}
	
	
	public boolean isRepeatWithinSecond() {
		long now = System.currentTimeMillis();
		if (now - lastTime < 1000) {
			return true;
		} else {
			lastTime = now;
			return false;
		}
	}
	
}

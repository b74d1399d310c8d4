package com.jallario.gh.fragment;

import java.util.TimerTask;

/**
 * Runs once a second on the Timer thread and hands each tick to the fragment's handler.
 */
class MonitorTimerTask extends TimerTask {
	final HomeMonitorFragmentV2 fragment;

	MonitorTimerTask(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(MonitorHandler.TICK);
	}
}

package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;

/**
 * Listener of the explanation ticker: code 1 carries the seconds the explanation has been shown.
 * From 30 on it is hidden, on the main thread.
 */
class WaveCallback implements ApiCallback {
	final HomeMonitorFragmentV2 fragment;

	WaveCallback(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (code == 1 && Integer.parseInt(String.valueOf(data)) >= 30) {
			fragment.handler.sendEmptyMessage(MonitorHandler.HIDE_EXPLANATION);
		}
	}
}

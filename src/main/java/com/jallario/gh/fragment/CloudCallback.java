package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;

import android.os.Message;


/**
 * Receives what QMJKCloudUtil forwards from the measuring SDK: code 4 carries waveform samples
 * (double[], at least two values), code 6 a device event. The events that end a measurement are
 * the ones MonitorActivity treats as failures: 1, 2, 3, 4, 7, 9, 11 and 103.
 */
class CloudCallback implements ApiCallback {
	final HomeMonitorFragmentV2 fragment;

	CloudCallback(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		switch (code) {
		case 4:
			double[] samples = (double[]) data;
			fragment.monitoring = true;
			fragment.waveView.addPoint(-samples[0], -samples[1]);
			break;
		case 6:
			int event = Integer.parseInt(String.valueOf(data));
			switch (event) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 9:
			case 11:
			case 103:
				Message msg = fragment.handler.obtainMessage(MonitorHandler.DEVICE_ERROR, event, 0);
				fragment.handler.sendMessage(msg);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}

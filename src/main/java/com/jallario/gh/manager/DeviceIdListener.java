package com.jallario.gh.manager;

import com.lib.audiocommunicate.CommunicationListener;
import com.lib.audiocommunicate.ResultCode;
import com.lib.audiocommunicate.ScanPoint;

/**
 * Results of the audio link. DeviceManager uses only the id read; the calibration and id-write results are unused.
 */
class DeviceIdListener implements CommunicationListener {
	final DeviceManager manager;

	DeviceIdListener(DeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReadIDFinished(ResultCode code, String id) {
		manager.onIdRead(code, id);
	}

	@Override
	public void onScanVoltageFinished(ScanPoint point) {
	}

	@Override
	public void onGetVoltageFinished(ScanPoint point) {
	}

	@Override
	public void onWriteIDFinished(ResultCode code, int id) {
	}
}

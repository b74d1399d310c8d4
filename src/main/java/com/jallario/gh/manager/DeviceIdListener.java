package com.jallario.gh.manager;

import com.lib.audiocommunicate.CommunicationListener;
import com.lib.audiocommunicate.ResultCode;
import com.lib.audiocommunicate.ScanPoint;

/**
 * 声音链路的结果回调。DeviceManager 只用读ID，校准和写ID的结果不用。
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

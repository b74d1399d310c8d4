package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.common.AppLog;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Firmware update (DFU) results: no device to update sends 39, other failures 23.
 */
class DfuStateListener implements no.nordicsemi.android.dfu.DfuProgressListener {
	final QmjkDeviceManager owner;

	DfuStateListener(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String deviceAddress, int error, String message) {
		AppLog.logError("DFU失败：" + deviceAddress + " " + error + " " + message);
		owner.uiHandler.sendEmptyMessage(error == DfuBaseService.ERROR_DEVICE_DISCONNECTED ? 39 : 23);
	}
}

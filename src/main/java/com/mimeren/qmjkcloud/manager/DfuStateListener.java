package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.common.AppLog;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 固件升级（DFU）结果：找不到升级设备发 39，其余失败发 23。
 */
class DfuStateListener implements no.nordicsemi.android.dfu.s {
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

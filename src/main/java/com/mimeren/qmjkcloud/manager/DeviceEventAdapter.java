package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.common.AppLog;

/**
 * Bluetooth device events: the id read, the firmware version and the battery go to the log, error codes to the listener; in update mode DFU starts.
 */
class DeviceEventAdapter implements DeviceEventListener {
	final QmjkDeviceManager owner;

	DeviceEventAdapter(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReady() {
		AppLog.logError("蓝牙设备就绪");
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onIdRead(String id) {
		AppLog.logError("蓝牙设备ID：" + id);
	}

	@Override
	public void onFirmwareRead(String version) {
		AppLog.logError("固件版本：" + version);
	}

	@Override
	public void onBatteryRead(int level) {
		AppLog.logError("电量：" + level);
	}

	@Override
	public void onStepSucceeded(int step) {
	}

	@Override
	public void onStepTimeout(int step) {
	}

	@Override
	public void onError(int code) {
		for (EventListener listener : owner.dataListeners) {
			listener.onErrorCode(code);
		}
	}

	@Override
	public void onDfuStart() {
		owner.startDfu(owner.bleManager.getDevice().getAddress());
	}

	@Override
	public void onProgress(int percent) {
		if (owner.sessionListener != null) {
			owner.sessionListener.onDownloadProgress(percent);
		}
	}
}

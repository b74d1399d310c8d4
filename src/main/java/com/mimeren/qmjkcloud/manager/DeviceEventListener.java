/*
 * Callbacks for a device session: ready, connect and disconnect, ID, firmware and battery reads,
 * step success or timeout, errors, and DFU start and progress.
 */
package com.mimeren.qmjkcloud.manager;

/**
 * 设备连接与事件回调接口
 */
public interface DeviceEventListener {
	void onReady();

	void onConnected();

	void onDisconnected();

	void onIdRead(String id);

	void onFirmwareRead(String version);

	void onBatteryRead(int level);

	void onStepSucceeded(int step);

	void onStepTimeout(int step);

	void onError(int code);

	void onDfuStart();

	void onProgress(int percent);
}

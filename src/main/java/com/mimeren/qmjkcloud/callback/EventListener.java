package com.mimeren.qmjkcloud.callback;

import java.util.List;

/**
 * The measuring manager's event callback, registered with QmjkDeviceManager.addListener.
 */
public interface EventListener {

	/** BLE connection state: -1 connect timed out, 0 disconnected, 2 connected. */
	void onStateChanged(int state);

	/** A status code (StatusHandler's code) with the message Map ("code", "msg"). */
	void onResult(int code, Object data);

	/** Bluetooth bonding state: 4 bonding, 5 bonded, 6 not bonded. */
	void onBatteryLevel(int level);

	/** Bluetooth adapter state: 1 turning on, 2 on, 3 turning off, 4 off. */
	void onProgress(int progress);

	void onMessage(String message);

	/** The Bluetooth devices found (BluetoothDevice). */
	void onHeartRateList(List list);

	void onDataGroups(List groups);

	void onMeasureResult(String deviceId, int type, float firstValue, float secondValue, int firstExtra,
			int secondExtra);

	/** A batch of waveform data: infrared, red. */
	void onWaveData(double[] values);

	void onRecord(String deviceId, int type, int value, String extra);

	void onDevicePlugIn();

	void onDevicePlugOut();

	/** The Bluetooth device's ID. */
	void onDeviceName(String name);

	/** The Bluetooth device's error code. */
	void onErrorCode(int errorCode);
}

package com.mimeren.qmjkcloud.callback;

import java.util.List;

/**
 * 测量管理器事件回调，由 QmjkDeviceManager.addListener 注册。
 */
public interface EventListener {

	/** BLE 连接状态：-1 连接超时，0 断开连接，2 连接成功。 */
	void onStateChanged(int state);

	/** 状态码（StatusHandler 的 code）与消息 Map（"code"、"msg"）。 */
	void onResult(int code, Object data);

	/** 蓝牙配对状态：4 正在配对，5 已配对，6 未配对。 */
	void onBatteryLevel(int level);

	/** 蓝牙模块状态：1 开启中，2 已开启，3 关闭中，4 已关闭。 */
	void onProgress(int progress);

	void onMessage(String message);

	/** 搜索到的蓝牙设备列表（BluetoothDevice）。 */
	void onHeartRateList(List list);

	void onDataGroups(List groups);

	void onMeasureResult(String deviceId, int type, float firstValue, float secondValue, int firstExtra,
			int secondExtra);

	/** 一组波形数据：红外、红光。 */
	void onWaveData(double[] values);

	void onRecord(String deviceId, int type, int value, String extra);

	void onDevicePlugIn();

	void onDevicePlugOut();

	/** 蓝牙设备 ID。 */
	void onDeviceName(String name);

	/** 蓝牙设备错误码。 */
	void onErrorCode(int errorCode);
}

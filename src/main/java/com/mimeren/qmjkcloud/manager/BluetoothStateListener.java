package com.mimeren.qmjkcloud.manager;

/**
 * 系统蓝牙广播回调，由 BluetoothReceiver 调用。
 */
public interface BluetoothStateListener {

	/** 配对状态：4 正在配对，5 已配对，6 未配对。 */
	void onBondStateChanged(int state);

	/** 蓝牙模块状态：1 开启中，2 已开启，3 关闭中，4 已关闭。 */
	void onAdapterStateChanged(int state);
}

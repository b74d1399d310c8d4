/*
 * Receives BLE connect and disconnect events and the start, failure or timeout of numbered steps.
 */
package com.mimeren.qmjkcloud.manager;

/**
 * BLE 连接步骤事件回调接口
 */
public interface ConnectStepListener {
	void onConnected();
	void onDisconnected();
	void onStepStarted(int step);
	void onStepFailed(int step);
	void onStepTimeout(int step);
}

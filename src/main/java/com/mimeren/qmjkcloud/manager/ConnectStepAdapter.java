package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.common.AppLog;

/**
 * 把 BLE 连接的各步骤告诉测量管理器的监听者：连接成功 2，断开 0，超时 -1；
 * 第 1 至 5 步超时另发状态码 34 至 38。
 */
class ConnectStepAdapter implements ConnectStepListener {
	final QmjkDeviceManager owner;

	ConnectStepAdapter(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onConnected() {
		for (EventListener listener : owner.dataListeners) {
			listener.onStateChanged(2);
		}
	}

	@Override
	public void onDisconnected() {
		owner.measuring = false;
		owner.uiHandler.sendEmptyMessage(14);
		for (EventListener listener : owner.dataListeners) {
			listener.onStateChanged(0);
		}
	}

	@Override
	public void onStepStarted(int step) {
		AppLog.logError("蓝牙连接步骤开始：" + step);
	}

	@Override
	public void onStepFailed(int step) {
		owner.uiHandler.sendEmptyMessage(27);
	}

	@Override
	public void onStepTimeout(int step) {
		owner.uiHandler.sendEmptyMessage(33 + step);
		for (EventListener listener : owner.dataListeners) {
			listener.onStateChanged(-1);
		}
	}
}

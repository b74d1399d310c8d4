package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.common.AppLog;

/**
 * Tells the measuring manager's listeners of each BLE connection step: connected 2, disconnected 0, timed out -1;
 * a timeout in steps 1 to 5 also sends status codes 34 to 38.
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

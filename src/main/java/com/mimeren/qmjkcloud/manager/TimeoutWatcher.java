/*
 * Guards one numbered BLE connection step for timeoutSeconds. run polls the owner flag that
 * matches the step and returns quietly once that flag is true. When time runs out, it reports
 * onStepTimeout, marks the step failed and calls finishTimeout. Step 1 is different while DFU is
 * running: it unpairs, clears the cache and reconnects instead, until retryCount reaches 3.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.common.AppLog;

/**
 * BLE 连接各步骤超时后置标志位
 */
class TimeoutWatcher implements Runnable {
	private final int step;
	private final int timeoutSeconds;
	final BleConnection owner;

	TimeoutWatcher(BleConnection owner, int step, int timeoutSeconds) {
		this.owner = owner;
		this.step = step;
		this.timeoutSeconds = timeoutSeconds;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		// Spins without sleeping; with timeoutSeconds 10 it keeps checking until more than 10000
		// ms have passed. A step outside 1 to 5 just waits out the time and then matches no case.
		do {
			if (step == 1) {
				if (owner.connectTimedOut) {
					AppLog.logError("检测exeConnect是否超时：未超时");
					return;
				}
			} else if (step == 2) {
				if (owner.readIdTimedOut) {
					AppLog.logError("检测readID是否超时：未超时");
					return;
				}
			} else if (step == 3) {
				if (owner.firmwareTimedOut) {
					AppLog.logError("检测readFirmwareVersion是否超时：未超时");
					return;
				}
			} else if (step == 5) {
				if (owner.discoverTimedOut) {
					AppLog.logError("检测discoverServices是否超时：未超时");
					return;
				}
			} else if (step == 4) {
				if (owner.batteryTimedOut) {
					AppLog.logError("检测readBattery是否超时：未超时");
					return;
				}
			}

		} while (System.currentTimeMillis() - startTime <= timeoutSeconds * 1000);

		String tag = "";
		int stepNum = step;
		switch (step) {
			case 1:
				if (owner.dfuRunning) {
					// retryCount rises by one per retry; once it is 3 or more, only the timeout is
					// reported, through a null-checked listener.
					if (owner.retryCount >= 3) {
						// DFU 已运行且重试 3 次后仍失败
						if (owner.stepListener != null) owner.stepListener.onStepTimeout(1);
						return;
					} else {
						AppLog.logError("第"+ owner.retryCount +"次检测exeConnect是否超时：已超时");
						AppLog.logError("重连第一步：解除配对");
						owner.unpair();
						AppLog.logError("重连第二步：清理缓存");
						owner.clearCache();
						AppLog.logError("重连第三步：连接");
						owner.connectDevice(owner.connectAddress);
						owner.retryCount++;
					}
				} else {
					owner.stepListener.onStepTimeout(1);
					owner.connectFailed = true;
					owner.finishTimeout();
					AppLog.logError("检测exeConnect是否超时：已超时");
				}
				break;
			case 2:
				owner.stepListener.onStepTimeout(2);
				owner.readIdFailed = true;
				owner.finishTimeout();
				tag = "readID";
				AppLog.logError("检测" + tag + "是否超时：已超时");
				break;
			case 3:
				owner.stepListener.onStepTimeout(3);
				owner.firmwareFailed = true;
				owner.finishTimeout();
				tag = "readFirmwareVersion";
				AppLog.logError("检测" + tag + "是否超时：已超时");
				break;
			case 4:
				owner.stepListener.onStepTimeout(4);
				owner.batteryFailed = true;
				owner.finishTimeout();
				tag = "readBattery";
				AppLog.logError("检测" + tag + "是否超时：已超时");
				break;
			case 5:
				owner.stepListener.onStepTimeout(5);
				owner.discoverFailed = true;
				owner.finishTimeout();
				tag = "discoverServices";
				AppLog.logError("检测" + tag + "是否超时：已超时");
				break;
		}
		// This only logs, and it is reached after a DFU retry but not after the retry-limit
		// return.
		if (owner.dfuRunning) {
			AppLog.logError("DFU意外断开后续工作失败：再次调用connectBleDevice");
		}
	}

}

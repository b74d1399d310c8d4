/*
 * Pauses measurement and busy-polls the owner's stopped flag, posting message -2 when the ID
 * arrives or when 5 seconds pass with no measurement running. In the timeout case it also unpauses
 * and stops the engine first. If paused is already set, it does nothing.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.common.AppLog;

class ReadIdTimeoutTask implements Runnable {
	final QmjkDeviceManager owner;
	ReadIdTimeoutTask(QmjkDeviceManager owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if (!owner.paused) {// 暂停测量，等待读取ID
			owner.paused = true;
			long readIdTime = System.currentTimeMillis();
			while (true) {
				if (owner.stopped) {
					AppLog.logError("read id success");
					owner.uiHandler.sendEmptyMessage(-2);
					return;
				}
				// 读取ID超时，测量进行中时继续等待
				if (System.currentTimeMillis() - readIdTime > 5000 && !owner.stopped && !owner.measuring) {
					AppLog.logError("read id timeout");
					owner.paused = false;
					owner.stopEngine();
					owner.uiHandler.sendEmptyMessage(-2);
					return;
				}
			}

		}
	}
}

/*
 * On refresh, copies the BLE manager's device list into the owner's shared listenerList, then
 * sends that list and the device ID to every registered EventListener.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;

class DataRefreshTask implements DataRefreshListener {
	final QmjkDeviceManager owner;
	DataRefreshTask(QmjkDeviceManager owner){
		this.owner = owner;
	}
	@Override
	public void refresh() {
		owner.listenerList = owner.bleManager.getDeviceList();
		for (EventListener dataListener : owner.dataListeners) {
			dataListener.onHeartRateList(owner.listenerList);
		}

		// A second loop means every listener gets the list before any listener gets the device ID.
		for (EventListener dataListener : owner.dataListeners) {
			dataListener.onDeviceName(owner.bleManager.getDeviceId());
		}
	}
}

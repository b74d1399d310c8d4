package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;

class DataRefreshTask implements DataRefreshListener {
	final MeasureManager owner;
	DataRefreshTask(MeasureManager owner){
		this.owner = owner;
	}
	@Override
	public void refresh() {
		// The list is kept on owner, so listeners get the same reference owner holds.
		owner.listenerList = owner.bleManager.getDeviceList();
		for (EventListener dataListener : owner.dataListeners) {
			dataListener.onListRefreshed(owner.listenerList);
		}

		// Every listener gets the list before any listener gets the device ID.
		for (EventListener dataListener : owner.dataListeners) {
			dataListener.onIdRefreshed(owner.bleManager.getDeviceId());
		}
	}
}

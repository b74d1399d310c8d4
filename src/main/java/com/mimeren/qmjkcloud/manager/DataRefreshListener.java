/*
 * A single no-argument callback, which DataRefreshTask implements to republish device data.
 */
package com.mimeren.qmjkcloud.manager;

public interface DataRefreshListener {
	void refresh();

}

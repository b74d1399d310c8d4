/*
 * Puts a fetched history record array into the list adapter, hides the no-data layout if present,
 * and 500 ms later sends message 100, the code DismissHistoryHandler uses to close the loading
 * dialog.
 */
package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.bean.MonitorDataBean;

class UpdateHistoryListRunnable implements Runnable {
	
    final HistoryMonitorListFragment fragment;
    
    private final MonitorDataBean[] monitorDataArray;
    
    UpdateHistoryListRunnable(HistoryMonitorListFragment fragment, MonitorDataBean[] monitorDataArray){
    	this.fragment = fragment;
    	this.monitorDataArray = monitorDataArray;
    }

	@Override
	public void run() {
		fragment.adapter.setRecords(monitorDataArray);
		if (fragment.noDataLayout != null) {
			fragment.noDataLayout.setVisibility(View.GONE);
		}
		fragment.handler.sendEmptyMessageDelayed(100, 500);
	}
}

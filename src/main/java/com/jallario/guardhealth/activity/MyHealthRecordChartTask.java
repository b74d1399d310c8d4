/*
 * UI step that shows fetched records. It hides the no-data layout and hands recordAdapter the
 * array that was given at construction.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.MonitorDataBean;

class MyHealthRecordChartTask implements Runnable {
	
	
	
	MyHealthRecordChartTask(MyHealthRecordSumActivity argOwner, MonitorDataBean[] argRecords) {
		owner = argOwner;
		records = argRecords;
	}
	
	
	

	private final MyHealthRecordSumActivity owner;
	
	private final MonitorDataBean[] records;
	
	@Override
	public void run() {
		owner.noDataLayout.setVisibility(View.GONE);
		owner.recordAdapter.setRecords(records);
	}
}

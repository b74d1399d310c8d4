/*
 * UI step for a resCode 2 reply: shows the no-data layout and a toast with the response text
 * captured at construction.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MyHealthRecordTrendShowTask implements Runnable {
	
	
	
	MyHealthRecordTrendShowTask(MyHealthRecordTrendCallback argOwner, Object argResponse) {
		owner = argOwner;
		result = argResponse;
	}
	
	
	

	final MyHealthRecordTrendCallback owner;
	
	private final Object result;
	
	@Override
	public void run() {
		owner.owner.noDataLayout.setVisibility(View.VISIBLE);
		owner.owner.showToast(result.toString());
	}

}

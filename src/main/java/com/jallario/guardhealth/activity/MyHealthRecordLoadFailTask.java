/*
 * UI step that shows the fixed network_loading_data_fail string as a toast on the health record
 * screen.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class MyHealthRecordLoadFailTask implements Runnable {
	
	
	
	MyHealthRecordLoadFailTask(MyHealthRecordSumActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordSumActivity owner;
	
	@Override
	public void run() {
		owner.showToast(owner.getString(R.string.network_loading_data_fail));
	}

}

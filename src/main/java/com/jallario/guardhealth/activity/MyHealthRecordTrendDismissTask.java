/*
 * UI step queued by MyHealthRecordTrendCallback that closes the health record screen's loading
 * dialog.
 */
package com.jallario.guardhealth.activity;

class MyHealthRecordTrendDismissTask implements
Runnable {
	
	
	
	MyHealthRecordTrendDismissTask(MyHealthRecordTrendCallback argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordTrendCallback owner;
	
	@Override
	public void run() {
		owner.owner.loadingDialog.dismiss();
	}

}

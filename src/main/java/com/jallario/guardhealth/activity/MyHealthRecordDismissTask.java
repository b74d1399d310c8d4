/*
 * UI step posted by the summary callback that closes the health record screen's loading dialog.
 */
package com.jallario.guardhealth.activity;

class MyHealthRecordDismissTask implements Runnable {
	
	
	
	MyHealthRecordDismissTask(MyHealthRecordSumCallback argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordSumCallback owner;
	
	@Override
	public void run() {
		owner.owner.loadingDialog.dismiss();
	}

}

/*
 * UI step that shows the text of a server response, captured at construction, as a toast through
 * the health record screen's showToast.
 */
package com.jallario.guardhealth.activity;

class MyHealthRecordMessageTask implements Runnable {
	
	
	
	MyHealthRecordMessageTask(MyHealthRecordSumCallback argOwner, Object argResponse) {
		owner = argOwner;
		result = argResponse;
	}
	
	
	

	final MyHealthRecordSumCallback owner;
	
	private final Object result;
	
	@Override
	public void run() {
		owner.owner.showToast(result.toString());
	}

}

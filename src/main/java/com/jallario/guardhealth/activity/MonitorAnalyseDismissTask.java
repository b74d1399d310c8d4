/*
 * Runs on the UI handler after a health-tip response is handled, closing the loading dialog and
 * giving input focus back to paramText.
 */
package com.jallario.guardhealth.activity;

class MonitorAnalyseDismissTask implements Runnable {
	
	
	
	MonitorAnalyseDismissTask(MonitorHealthTipCallback argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorHealthTipCallback owner;
	
	@Override
	public void run() {
		owner.owner.loadingDialog.dismiss();
		// Both focusable flags are set before requestFocus, because a view that is not focusable
		// ignores a focus request.
		owner.owner.paramText.setFocusable(true);
		owner.owner.paramText.setFocusableInTouchMode(true);
		owner.owner.paramText.requestFocus();
	}
	
}

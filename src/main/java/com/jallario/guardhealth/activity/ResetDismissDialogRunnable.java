/*
 * Closes the reset screen's loading dialog through the response handler's activity, but only if it
 * is still showing.
 */
package com.jallario.guardhealth.activity;

class ResetDismissDialogRunnable implements Runnable {
	final ResetResponseHandler handler;
	ResetDismissDialogRunnable(final ResetResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		if(handler.activity.loadingDialog.isShowing())
			handler.activity.loadingDialog.dismiss();
	}

}

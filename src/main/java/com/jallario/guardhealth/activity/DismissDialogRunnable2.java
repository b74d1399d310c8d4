package com.jallario.guardhealth.activity;

class DismissDialogRunnable2 implements Runnable {
	final ResetResponseHandler handler;
	DismissDialogRunnable2(final ResetResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		if(handler.activity.loadingDialog.isShowing())
			handler.activity.loadingDialog.dismiss();
	}

}

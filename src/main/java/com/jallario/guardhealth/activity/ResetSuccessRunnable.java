/*
 * Continues a successful reset check by calling sendCheckCode on the activity.
 */
package com.jallario.guardhealth.activity;

class ResetSuccessRunnable implements Runnable {
	final ResetResponseHandler handler;
	ResetSuccessRunnable(final ResetResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.sendCheckCode();
	}

}

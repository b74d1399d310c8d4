/*
 * Closes the loading dialog after a password-change reply; it is posted after the success or error
 * runnable and expects loadingDialog to be set.
 */
package com.jallario.guardhealth.activity;

class ModifyPwdDismissRunnable implements Runnable {
	final ModifyPwdResponseHandler handler;
	ModifyPwdDismissRunnable(final ModifyPwdResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.activity.loadingDialog.isShowing())
			handler.activity.loadingDialog.dismiss();
	}

}

/*
 * Answers the reset check: code 1 posts ResetSuccessRunnable, which goes on to call sendCheckCode,
 * and any other code posts ResetErrorRunnable with the reply. ResetDismissDialogRunnable is posted
 * after either.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ResetResponseHandler implements ApiCallback {
	final ForgetPWDActivity activity;
	ResetResponseHandler(final ForgetPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(int requestCode, Object response) {
		switch(requestCode){
		case 1:
			activity.runOnUiThread(new ResetSuccessRunnable(this));
			break;
		default:
			activity.runOnUiThread(new ResetErrorRunnable(this, response));
			break;
		}
		activity.runOnUiThread(new ResetDismissDialogRunnable(this));
	}

}

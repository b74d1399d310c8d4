/*
 * Answers a password-change request: code 1 posts the success runnable and any other code posts
 * the error runnable. The dialog-dismiss runnable is posted after either, so it runs after them.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ModifyPwdResponseHandler implements ApiCallback {
	final ForgetPWDActivity activity;
	ModifyPwdResponseHandler(final ForgetPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(int requestCode, Object response) {
		switch(requestCode){
		case 1:
			activity.runOnUiThread(new ModifyPwdSuccessRunnable(this));
			break;
		default:
			activity.runOnUiThread(new ModifyPwdErrorRunnable(this));
			break;
		}
		activity.runOnUiThread(new ModifyPwdDismissRunnable(this));
	}

}

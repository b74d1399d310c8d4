/*
 * Confirms a successful password change with a toast and then closes ForgetPWDActivity;
 * ModifyPwdDismissRunnable, posted after this, still closes the loading dialog.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class ModifyPwdSuccessRunnable implements Runnable {
	final ModifyPwdResponseHandler handler;
	ModifyPwdSuccessRunnable(final ModifyPwdResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		Toast.makeText(handler.activity, handler.activity.getString(R.string.network_modify_pwd_success), Toast.LENGTH_SHORT).show();
		handler.activity.finish();
	}

}

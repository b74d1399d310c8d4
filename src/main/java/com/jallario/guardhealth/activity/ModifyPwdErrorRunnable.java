/*
 * Shows the network timeout message for every password-change reply whose request code is not 1,
 * whatever the reply contains.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class ModifyPwdErrorRunnable implements Runnable {
	final ModifyPwdResponseHandler handler;
	ModifyPwdErrorRunnable(final ModifyPwdResponseHandler handler){
		this.handler = handler;
	}
	@Override
	public void run() {
		Toast.makeText(handler.activity, handler.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
	}

}

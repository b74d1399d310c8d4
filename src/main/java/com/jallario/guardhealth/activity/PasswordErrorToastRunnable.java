/*
 * Shows the password-error string as a short toast on the splash screen. It runs when the login
 * reply lacks "info".
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class PasswordErrorToastRunnable implements Runnable {
	final LoginResponseCallback parent;

	PasswordErrorToastRunnable(LoginResponseCallback source) {
		parent = source;
	}

	@Override
	public void run() {
		Toast.makeText(parent.activity, parent.activity.getString(R.string.password_error),
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Opens LoginActivity with the extra "from" set to "StartActivity" and finishes the splash
 * activity; runs when the login reply cannot be parsed.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

class LoginRedirectRunnable implements Runnable {
	final LoginResponseCallback parent;

	LoginRedirectRunnable(LoginResponseCallback source) {
		parent = source;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parent.activity,
				LoginActivity.class);
		intent.putExtra("from", "StartActivity");
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}

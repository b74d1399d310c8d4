/*
 * Sends the user back to sign in when the profile is incomplete. It closes every tracked activity
 * and opens a plain LoginActivity without the "from" extra.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.GeneralHealthApplication;

class SessionExpiredRunnable implements Runnable {
	final LoginResponseCallback parent;

	SessionExpiredRunnable(LoginResponseCallback source) {
		parent = source;
	}

	@Override
	public void run() {
		// Clears the activity stack first, so login ends up as the only screen left after the
		// splash finishes.
		GeneralHealthApplication.getInstance().finishAllActivities();
		Intent intent = new Intent(parent.activity, LoginActivity.class);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}

/*
 * Leaves the splash screen for StartActivity, finishing the splash so Back does not return to it.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.StartActivity;

class SplashStartRunnable implements Runnable {
	final SplashActivity activity;

	SplashStartRunnable(SplashActivity source) {
		activity = source;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, StartActivity.class));
		activity.finish();
	}

}

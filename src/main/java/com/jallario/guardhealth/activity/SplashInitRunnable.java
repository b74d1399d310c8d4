/*
 * Starts auto-login on the splash screen by calling SplashActivity.autoLogin.
 */
package com.jallario.guardhealth.activity;

class SplashInitRunnable implements Runnable {
	final SplashActivity activity;

	SplashInitRunnable(SplashActivity source) {
		activity = source;
	}

	@Override
	public void run() {
		activity.autoLogin();
	}

}

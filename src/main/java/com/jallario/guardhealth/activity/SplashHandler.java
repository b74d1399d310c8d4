/*
 * Handler bound to the splash activity. Its handleMessage does nothing, so any message sent to it
 * is ignored.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity source) {
		activity = source;
	}

	public void handleMessage(Message msg) {
	}
}

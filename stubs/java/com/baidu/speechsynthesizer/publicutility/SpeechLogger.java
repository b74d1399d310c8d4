/*
 * Stand-in for the Baidu speech SDK's SpeechLogger (com.baidu.speechsynthesizer.publicutility): the
 * SDK's log, written to android.util.Log. Called members only.
 */
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {

	private static final String TAG = "SpeechLogger";

	private SpeechLogger() {
	}

	public static void logV(String msg) {
		Log.v(TAG, msg);
	}

	public static void logD(String msg) {
		Log.d(TAG, msg);
	}

	public static void logW(String msg) {
		Log.w(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}

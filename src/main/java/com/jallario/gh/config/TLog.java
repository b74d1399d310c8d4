package com.jallario.gh.config;

import android.util.Log;

/**
 * Debug log (one TAG)
 */
public class TLog {
	private static final String TAG = "TLog";

	public static void Log(String msg) {
		Log.i(TAG, msg);
	}
}

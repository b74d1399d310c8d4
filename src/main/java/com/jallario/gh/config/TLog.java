package com.jallario.gh.config;

import android.util.Log;

/**
 * 调试日志（统一的 TAG）
 */
public class TLog {
	private static final String TAG = "TLog";

	public static void Log(String msg) {
		Log.i(TAG, msg);
	}
}

/*
 * Writes debug-level messages under one fixed log tag, optionally prefixed with the caller.
 */
package com.jallario.gh.base;

import android.util.Log;

public class TraceLog {
	public static void logWithCaller(String descr) {
		Throwable t = new Throwable();
		StackTraceElement[] elements = t.getStackTrace();
		
		// Index 0 is logWithCaller itself, so index 1 is its direct caller.
		StackTraceElement caller = elements[1];
		String logMsg = String.format("[%s][%s][%s]%s", caller.getFileName(), caller.getMethodName(), caller.getLineNumber(),
				descr);
		Log.d("com.jallario.gh", logMsg);
	}

	public static void log(String descr) {
		Log.d("com.jallario.gh", descr);
	}
	
}

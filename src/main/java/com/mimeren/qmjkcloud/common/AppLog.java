/*
 * Sends error messages to Log.e under the class's simple name, only while the static enabled flag
 * is true.
 */
package com.mimeren.qmjkcloud.common;

import android.util.Log;

public class AppLog {
	public final static String TAG=AppLog.class.getSimpleName();
	
	private static boolean enabled = true;
	
	/**
	 * 
	 * Log error
	 */
	public static void logError(String errorInfo){
		if(enabled){
			Log.e(TAG,errorInfo);
		}
		
	}
}

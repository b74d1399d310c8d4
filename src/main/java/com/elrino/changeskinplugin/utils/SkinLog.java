/*
 * Sends a message to the Android log under the tag Skin, but only while isDebug is true.
 */
package com.elrino.changeskinplugin.utils;

import android.util.Log;

/**
 * 统一管理调试日志信息
 */
public class SkinLog {
	
	private static boolean isDebug = false;

	public static void log(String msg) {
		if (isDebug) {
			Log.e("Skin", msg);
		}
	}
}

/*
 * Keeps the Android Context given to its constructor and does nothing else with it.
 */
package com.elrino.changeskinplugin.utils;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("NewApi") 
public class PrefUtils {
	private Context context;

	public PrefUtils(Context ctx) {
		context = ctx;
	}
}

/*
 * Holds app-wide statics: ten level colors, directory and file paths under external storage, a
 * contact-query projection, and default body, delay and screen values. The paths are fixed once,
 * when the class loads. The non-final fields start at the values shown, but any code may reassign
 * them.
 */
package com.jallario.gh.base;

import android.graphics.Color;
import android.os.Environment;
import android.provider.ContactsContract;

public class AppConstants {
	public static final String[] codes = { "01", "02"};
	
	public static int colorLevel1;
	public static int colorLevel2;
	public static int colorLevel3;
	public static int colorLevel4;
	public static int colorLevel5;
	public static int colorLevel6;
	public static int colorLevel7;
	public static int colorLevel8;
	public static int colorLevel9;
	public static int colorLevel10;
	
	public static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gh/Cache/";
	public static final String publishPicCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gh/Cache/publishpic/";
	public static final String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gh/Cache/log/";
	public static final String lightCacheDir= Environment.getExternalStorageDirectory().getAbsolutePath() + "/gh/Cache/light/";
	/**
	 * Static fields initialize in textual order, so cacheDir is already set here. With a storage
	 * root of /sdcard this becomes /sdcard/gh/Cache/head/.
	 */
	public static final String headCacheDir= cacheDir + "head/";
	
	/**
	 * A cursor queried with this projection returns these columns at indices 0 to 3, in this
	 * order.
	 */
	public static final String[] contactProjection = { 
		ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, 
		ContactsContract.CommonDataKinds.Phone.NUMBER, 
		ContactsContract.CommonDataKinds.Phone.PHOTO_ID, 
		ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
	
	public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.jallario.gh/";
	
	public static final String shortcutIconPath = AppConstants.cacheDir + "ShortCut.png";
	public static int defaultHeightCm = 170; 
	public static float defaultWeightKg = 70;
	
	public static int delayMs = 1000;
	public static int screenWidth = 480;
	public static int screenHeight = 720;
	
	static {
		// Parsed once at class load. A malformed color string would throw IllegalArgumentException
		// and fail the class's initialization.
		colorLevel1 = Color.parseColor("#00a17b");
		colorLevel2 = Color.parseColor("#9cc700");
		colorLevel3 = Color.parseColor("#bde300");
		colorLevel4 = Color.parseColor("#e7fb00");
		colorLevel5 = Color.parseColor("#ffd700");
		colorLevel6 = Color.parseColor("#ffa200");
		colorLevel7 = Color.parseColor("#ff7d00");
		colorLevel8 = Color.parseColor("#ff5900");
		colorLevel9 = Color.parseColor("#ff4508");
		colorLevel10 = Color.parseColor("#ff2010");
	}
}

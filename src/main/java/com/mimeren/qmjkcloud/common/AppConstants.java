/*
 * Holds app-wide constants: a two-entry string array, ten colour ints, storage paths, a contacts
 * query projection, and default body and screen-width values. Each path is built once, at class
 * load, from Environment.getExternalStorageDirectory(), so later changes to storage are not
 * reflected. Fields without final, such as the colours and defaults, can be reassigned at runtime
 * by any caller.
 */
package com.mimeren.qmjkcloud.common;

import android.graphics.Color;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class AppConstants {
	/**
	 * Only the array reference is final; its elements can still be overwritten in place.
	 */
	public static final String [] codes = {"01","02"};

	/**
	 * Parsed once at class initialization; Color.parseColor throws IllegalArgumentException on a
	 * malformed string, which would make class initialization fail.
	 */
	public static int colorLevel1 = Color.parseColor("#00a17b");
	public static int colorLevel2 = Color.parseColor("#9cc700");
	public static int colorLevel3 = Color.parseColor("#bde300");
	public static int colorLevel4 = Color.parseColor("#e7fb00");
	public static int colorLevel5 = Color.parseColor("#ffd700");
	public static int colorLevel6 = Color.parseColor("#ffa200");
	public static int colorLevel7 = Color.parseColor("#ff7d00");
	public static int colorLevel8 = Color.parseColor("#ff5900");
	public static int colorLevel9 = Color.parseColor("#ff4508");
	public static int colorLevel10 = Color.parseColor("#ff2010");
	/**
	 * <pre>
APP缓存：
/qmjkCloud/Cache/
	 * </pre>
	 */
	public static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qmjkCloud/Cache/";
	/**
	 * Directory paths end with a slash so callers can append a file name directly.
	 */
	public static final String publishPicCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qmjkCloud/Cache/publishpic/";
	public static final String logDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qmjkCloud/Cache/log/";
	public static final String lightCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qmjkCloud/Cache/light/";
	/**
	 * Derived from cacheDir, so it always sits inside that cache folder.
	 */
	public static final String headCacheDir = cacheDir+"head/";
	/** 手机联系人 */
	public static final String[] contactProjection = { 
		ContactsContract.Contacts.DISPLAY_NAME,  
		Phone.NUMBER,
	    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,  
	    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,  
	}; 
	/**
	 * Lies directly under the external storage root, outside the qmjkCloud folder tree.
	 */
	public static final String heartRateDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jallario.heartrate/";
	/**
	 * A file path rather than a directory, so it has no trailing slash.
	 */
	public static final String shortcutPath = cacheDir+"ShortCut.png";


	/** 默认身高 */
	public static int defaultHeightCm=170;
	/** 默认体重 */
	public static float defaultWeightKg=70;
	/** 采集纵轴最大值 */
	public static int maxCount=1000;
	
	/** 屏幕设配 */
	public static int screenWidthSmall=480;
	/**
	 * Kept non-final like the other defaults, so its value is whatever was last assigned.
	 */
	public static int screenWidthLarge=720;


}

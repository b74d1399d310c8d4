/*
 * Chooses cache directories. The context constructor uses the external cache when external storage
 * is mounted and the internal cache otherwise. It also stores the internal cache path in a static
 * field that all instances share. The no-argument constructor sets neither field.
 */
package com.mimeren.qmjkcloud.util;

import android.content.Context;
import android.os.Environment;

import java.text.SimpleDateFormat;

public class FileUtil {

	private static String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
	private static String cacheDir = null;

	protected static final String logTag = FileUtil.class.getSimpleName();
	private String cacheRoot;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-sss");

	public FileUtil(Context context) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			cacheRoot = context.getExternalCacheDir().getAbsolutePath();

		} else {
			cacheRoot = context.getCacheDir().getAbsolutePath();

		}
		

		cacheDir = context.getCacheDir().getPath();
	}

	public FileUtil() {

	}

}

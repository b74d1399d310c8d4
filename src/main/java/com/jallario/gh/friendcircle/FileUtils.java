package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The cached JPEG copies of the pictures chosen for a post, kept in
 * AppConstants.publishPicCacheDir as "<name>.JPEG".
 */
public class FileUtils {

	private static final String TAG = FileUtils.class.getSimpleName();

	public static void saveBitmap(Bitmap bitmap, String name) {
		File dir = new File(AppConstants.publishPicCacheDir);
		if (!dir.exists() && !dir.mkdirs()) {
			Log.e(TAG, "cannot make " + dir);
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, name + ".JPEG"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** Deletes one cached file, named with its extension. */
	public static void delFile(String fileName) {
		File file = new File(AppConstants.publishPicCacheDir, fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	/** Deletes every cached file. */
	public static void clearCache() {
		File[] files = new File(AppConstants.publishPicCacheDir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}

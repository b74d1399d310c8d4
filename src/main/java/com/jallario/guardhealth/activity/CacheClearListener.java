/*
 * Wipes the app's cached files once the user confirms a dialog. It deletes the top-level entries
 * of the internal and external cache directories, asks FileUtil to clear its image cache, requests
 * a garbage collection and shows a short toast.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jallario.gh.util.FileUtil;

import java.io.File;

class CacheClearListener implements DialogInterface.OnClickListener{
	final SetupActivity activity;

	CacheClearListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File cacheDir = activity.getCacheDir();
		// Each directory is handled on its own and skipped when it is null, missing or not a
		// directory; getExternalCacheDir returns null when external storage is unavailable.
		if (cacheDir != null && cacheDir.exists()
				&& cacheDir.isDirectory()) {
			File[] files = cacheDir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
		File externalCacheDir = activity.getExternalCacheDir();
		if (externalCacheDir != null
				&& externalCacheDir.exists()
				&& externalCacheDir.isDirectory()) {
			File[] files = externalCacheDir
					.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
		FileUtil fileUtil = new FileUtil(activity);
		fileUtil.clearImageCache();
		System.gc();
		Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
	}

}

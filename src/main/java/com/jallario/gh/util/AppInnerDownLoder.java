package com.jallario.gh.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * In-app download of a new version's package (forced update): shows a progress dialog that can't be cancelled, downloads to <app name>.apk in the cache folder, then opens the installer.
 */
public class AppInnerDownLoder {
	private static final String TAG = AppInnerDownLoder.class.getSimpleName();

	public static void downLoadApk(final Context context, final String downUrl, final String appName) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCancelable(false);
		dialog.setMessage("正在下载更新");
		dialog.show();
		new Thread(new ApkDownloadTask(context, downUrl, appName, dialog)).start();
	}

	/**
	 * Downloads to AppConstants.cacheDir + appName + ".apk"
	 */
	static File download(String downUrl, String appName, ProgressDialog dialog) throws IOException {
		return download(downUrl, new File(AppConstants.cacheDir, appName + ".apk"), dialog);
	}

	/**
	 * Saves downUrl's content to file (making the folder first when missing), updating the progress (KB) as it goes
	 */
	public static File download(String downUrl, File file, ProgressDialog dialog) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
		conn.setConnectTimeout(10000);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		InputStream in = conn.getInputStream();
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (IOException e) {
			in.close();
			conn.disconnect();
			throw e;
		}
		try {
			dialog.setMax(Math.max(conn.getContentLength() / 1024, 1));
			byte[] buffer = new byte[1024];
			int total = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				total += len;
				dialog.setProgress(total / 1024);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		return file;
	}

	public static void install(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		try {
			context.startActivity(intent);
		} catch (RuntimeException e) {
			Log.e(TAG, e.toString());
		}
	}
}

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
 * 应用内下载新版本安装包（强制更新）：显示不可取消的进度框，下载到缓存目录的 <应用名>.apk，完成后打开安装界面。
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
	 * 下载到 AppConstants.cacheDir + appName + ".apk"
	 */
	static File download(String downUrl, String appName, ProgressDialog dialog) throws IOException {
		return download(downUrl, new File(AppConstants.cacheDir, appName + ".apk"), dialog);
	}

	/**
	 * 把 downUrl 的内容存到 file（目录不在时先建好），边下边更新进度（KB）
	 */
	public static File download(String downUrl, File file, ProgressDialog dialog) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
		conn.setConnectTimeout(10000);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file);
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

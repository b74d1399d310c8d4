package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DownloadThread 的下载与安装：把 url 的内容存到 savePath，进度（KB）显示在进度框上；安装时打开系统安装界面。
 */
class DownloadHelper {

	static File downloadFile(String url, String savePath, ProgressDialog dialog) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		File file = new File(savePath);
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

	static void installFile(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}

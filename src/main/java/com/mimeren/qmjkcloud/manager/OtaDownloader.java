package com.mimeren.qmjkcloud.manager;

import android.content.Context;
import android.os.Environment;

import com.mimeren.qmjkcloud.callback.DfuCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the firmware under /VersionChecker/, reports the progress (percent) to listener and runs action when the download is done.
 * A failed download (an error status included) sends 18, the update check's error, to the screen.
 */
class OtaDownloader {

	private static Action action;
	private static DfuCallback listener;

	static void setAction(Action a) {
		action = a;
	}

	static void setListener(DfuCallback l) {
		listener = l;
	}

	static void download(Context context, final String url, final String fileName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(Environment.getExternalStorageDirectory(), "VersionChecker");
				dir.mkdirs();
				HttpURLConnection connection = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					int total = connection.getContentLength();
					in = connection.getInputStream();
					out = new FileOutputStream(new File(dir, fileName));
					byte[] buffer = new byte[4096];
					int done = 0;
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						if (total > 0 && listener != null) {
							listener.onDownloadProgress(done * 100 / total);
						}
					}
					out.close();
					in.close();
					if (action != null) {
						action.perform();
					}
				} catch (Exception e) {
					AppLog.logError("固件下载失败：" + e);
					QmjkDeviceManager.getInstance(context).uiHandler.sendEmptyMessage(18);
				} finally {
					closeQuietly(out);
					closeQuietly(in);
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}

package com.jallario.gh.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * AppInnerDownLoder's background download: opens the installer when done, and closes the progress dialog either way.
 */
class ApkDownloadTask implements Runnable {
	final Context context;
	final String downUrl;
	final String appName;
	final ProgressDialog dialog;

	ApkDownloadTask(Context context, String downUrl, String appName, ProgressDialog dialog) {
		this.context = context;
		this.downUrl = downUrl;
		this.appName = appName;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			File file = AppInnerDownLoder.download(downUrl, appName, dialog);
			AppInnerDownLoder.install(context, file);
		} catch (IOException e) {
			Log.e("AppInnerDownLoder", e.toString());
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "更新下载失败", Toast.LENGTH_LONG).show();
				}
			});
		}
		dialog.dismiss();
	}
}

package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.Context;

import com.jallario.gh.util.AppInnerDownLoder;

import java.io.File;
import java.io.IOException;

/**
 * DownloadThread's download and install, done by AppInnerDownLoder: saves url's content to savePath with the progress (KB) on the progress dialog; installing opens the system installer.
 */
class DownloadHelper {

	static File downloadFile(String url, String savePath, ProgressDialog dialog) throws IOException {
		return AppInnerDownLoder.download(url, new File(savePath), dialog);
	}

	static void installFile(Context context, File file) {
		AppInnerDownLoder.install(context, file);
	}
}

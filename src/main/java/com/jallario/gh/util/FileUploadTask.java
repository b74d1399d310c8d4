package com.jallario.gh.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Uploads the pulse-wave files one by one in the background (uploadFile.do, the form field named after the file); uploaded files are deleted, failed ones stay for the next start.
 */
class FileUploadTask implements Runnable {
	final FileUtil fileUtil;
	final List<File> fileList;
	final Context context;

	FileUploadTask(FileUtil fileUtil, List<File> fileList, Context context) {
		this.fileUtil = fileUtil;
		this.fileList = fileList;
		this.context = context;
	}

	@Override
	public void run() {
		for (File file : fileList) {
			if (!file.isFile()) {
				continue;
			}
			try {
				HttpUtil.uploadSingleFile(file.getName(), file, "uploadFile.do", context, new WaveUploadCallback(file));
			} catch (IOException e) {
				// network error: hold back the other files too
				Log.e(FileUtil.TAG, e.toString());
				return;
			}
		}
	}
}

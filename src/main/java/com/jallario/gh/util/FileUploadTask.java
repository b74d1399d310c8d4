package com.jallario.gh.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 后台逐个上传脉搏波文件（uploadFile.do，表单字段名为文件名）；上传成功的文件删除，失败的留待下次启动再传。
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
				// 网络异常：其余文件也先不传
				Log.e(FileUtil.TAG, e.toString());
				return;
			}
		}
	}
}

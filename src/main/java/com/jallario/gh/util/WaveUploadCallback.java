package com.jallario.gh.util;

import android.util.Log;

import com.jallario.gh.manager.ApiCallback;

import java.io.File;

/**
 * 一个脉搏波文件的上传结果：status 200 时删除本地文件。
 */
class WaveUploadCallback implements ApiCallback {
	final File file;

	WaveUploadCallback(File file) {
		this.file = file;
	}

	@Override
	public void onResponse(int status, Object response) {
		if (status == 200) {
			file.delete();
		} else {
			Log.e(FileUtil.TAG, "upload " + file.getName() + " failed: " + status);
		}
	}
}

package com.jallario.gh.util;

import android.util.Log;

import com.jallario.gh.manager.ApiCallback;

import java.io.File;

/**
 * One pulse-wave file's upload result: with status 200 the local file is deleted.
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

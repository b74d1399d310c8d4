package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.Context;

import com.jallario.gh.util.AppInnerDownLoder;

import java.io.File;
import java.io.IOException;

/**
 * DownloadThread 的下载与安装，由 AppInnerDownLoder 完成：把 url 的内容存到 savePath，进度（KB）显示在进度框上；安装时打开系统安装界面。
 */
class DownloadHelper {

	static File downloadFile(String url, String savePath, ProgressDialog dialog) throws IOException {
		return AppInnerDownLoder.download(url, new File(savePath), dialog);
	}

	static void installFile(Context context, File file) {
		AppInnerDownLoder.install(context, file);
	}
}

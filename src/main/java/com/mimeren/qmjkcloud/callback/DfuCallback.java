package com.mimeren.qmjkcloud.callback;

/**
 * 固件下载进度回调。
 */
public interface DfuCallback {

	void onDownloadProgress(int percent);
}

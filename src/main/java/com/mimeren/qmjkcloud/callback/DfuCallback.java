package com.mimeren.qmjkcloud.callback;

/**
 * Firmware download progress callback.
 */
public interface DfuCallback {

	void onDownloadProgress(int percent);
}

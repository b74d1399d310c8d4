/*
 * Downloads the image for the given content into the share directory and stores the returned path
 * in share.imagePath; any exception is logged and leaves imagePath unchanged.
 */
package com.jallario.chart.view;

import android.util.Log;

class ShareFetchRunnable implements Runnable {
	final AndroidShare share;
	private final String content;

	ShareFetchRunnable(AndroidShare share, String content) {
		this.share = share;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			// fetch image by content
			this.share.imagePath = this.share.downloadImage(this.content, this.share.getShareDir());
		} catch (Exception e) {
			Log.e("AndroidShare", e.toString());
		}
	}
}

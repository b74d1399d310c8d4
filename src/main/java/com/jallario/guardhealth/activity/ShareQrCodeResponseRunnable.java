/*
 * Runs on the share activity's UI handler and passes 0 and the reply's string form to
 * shareImageToWx.
 */
package com.jallario.guardhealth.activity;

class ShareQrCodeResponseRunnable implements Runnable {
	final ShareQrCodeCallback parent;
	private final Object response;

	ShareQrCodeResponseRunnable(ShareQrCodeCallback source, Object result) {
		super();
		parent = source;
		response = result;
	}

	@Override
	public void run() {
		parent.activity.shareImageToWx(0, response.toString());
	}
}

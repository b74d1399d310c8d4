/*
 * Takes the reply to a share request and posts it to the activity's uiHandler. The status code is
 * ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ShareQrCodeCallback implements ApiCallback {
	final ShareContainsQrCodeActivity activity;

	ShareQrCodeCallback(ShareContainsQrCodeActivity source) {
		activity = source;
	}

	@Override
	public void onResponse(int status, Object response) {
		activity.uiHandler.post(new ShareQrCodeResponseRunnable(this, response));
	}

}

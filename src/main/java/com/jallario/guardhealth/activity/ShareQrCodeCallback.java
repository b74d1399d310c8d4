package com.jallario.guardhealth.activity;

import com.jallario.gh.net.ResponseListener;

class ShareQrCodeCallback implements ResponseListener {
	final ShareContainsQrCodeActivity activity;

	ShareQrCodeCallback(ShareContainsQrCodeActivity source) {
		activity = source;
	}

	@Override
	public void onResponse(int status, Object response) {
		activity.handler22.post(new ShareQrCodeResponseRunnable(this, response));
	}

}

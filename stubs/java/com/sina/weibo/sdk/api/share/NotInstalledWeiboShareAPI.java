/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI implementation (com.sina.weibo.sdk.api.share): the
 * Weibo client is not installed, so nothing is registered or sent.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

class NotInstalledWeiboShareAPI implements IWeiboShareAPI {

	@Override
	public boolean registerApp() {
		return false;
	}

	@Override
	public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
		return false;
	}
}

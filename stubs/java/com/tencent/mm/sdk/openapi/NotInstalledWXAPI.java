/*
 * Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk.openapi): the WeChat
 * client is not installed, so nothing is registered or sent (a pay request stays unpaid) and no
 * intent carries a WeChat result.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

class NotInstalledWXAPI implements IWXAPI {

	@Override
	public boolean registerApp(String appId) {
		return false;
	}

	@Override
	public boolean isWXAppInstalled() {
		return false;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		return false;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		return false;
	}
}

/*
 * Stand-in for the WeChat open SDK's IWXAPI implementation (com.tencent.mm.opensdk.openapi): the
 * WeChat client is not installed, so no request is sent (no sign-in happens) and no intent carries
 * a WeChat result.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

class NotInstalledWXAPI implements IWXAPI {

	@Override
	public boolean sendReq(BaseReq req) {
		return false;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		return false;
	}
}

/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): makes the IWXAPI. The
 * WeChat client is never installed here, so every IWXAPI it makes says so. Called members only.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NotInstalledWXAPI();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledWXAPI();
	}
}

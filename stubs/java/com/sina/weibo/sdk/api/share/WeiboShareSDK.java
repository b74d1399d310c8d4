/*
 * Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share): makes the share API.
 * The Weibo client is never installed here. Called members only.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new NotInstalledWeiboShareAPI();
	}
}

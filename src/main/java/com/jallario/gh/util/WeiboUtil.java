/*
 * Lazily creates and registers one shared Weibo share API; only the first call's context is used,
 * and the API can also be reached through a public static field.
 */
package com.jallario.gh.util;

import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboUtil {
	public static IWeiboShareAPI mWeiBoShareApi;
	private static Context ctx;
	private static WeiboUtil instance;

	public static WeiboUtil getInstance(Context context) {
		if (instance == null) {
			instance = new WeiboUtil();
			ctx = context;
			mWeiBoShareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			mWeiBoShareApi.registerApp();
		}
		return instance;
	}

	public IWeiboShareAPI getWeiBoShareApi() {
		return mWeiBoShareApi;
	}
}

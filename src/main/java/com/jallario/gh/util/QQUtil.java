/*
 * Lazily creates one shared Tencent SDK instance from the application context; only the first
 * call's context is used.
 */
package com.jallario.gh.util;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQUtil {
	private static Tencent mTencent;
	private static Context ctx;
	private static QQUtil instance;

	public static QQUtil getInstance(Context context) {
		if (instance == null) {
			instance = new QQUtil();
			ctx = context.getApplicationContext();
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ctx);
		}
		return instance;
	}
}

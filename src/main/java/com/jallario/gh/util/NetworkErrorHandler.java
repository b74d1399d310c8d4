package com.jallario.gh.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 把请求时的网络异常转成广播，由 ExceptionReciver 提示用户；登录请求（login.do）失败时带上 loginfail。
 */
public class NetworkErrorHandler {

	public static void handleNetworkError(IOException e, Context context, String path) {
		String action;
		if (e instanceof ConnectTimeoutException) {// 连接超时
			action = "com.jallario.gh.client.connecttimeoutexception";
		} else if (e instanceof SocketTimeoutException) {// 读取超时
			action = "com.jallario.gh.client.sockettimeout";
		} else if (e instanceof ConnectException) {// 连接被拒绝
			action = "com.jallario.gh.client.connectexception";
		} else {
			Log.e("NetworkErrorHandler", path + ": " + e);
			return;
		}
		if (context == null) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra("loginfail", "login.do".equals(path));
		context.sendBroadcast(intent);
	}
}

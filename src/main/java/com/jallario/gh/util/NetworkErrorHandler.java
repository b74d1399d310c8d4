package com.jallario.gh.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Turns a network exception of a request into a broadcast that ExceptionReciver shows the user; a failed login request (login.do) carries loginfail.
 */
public class NetworkErrorHandler {

	public static void handleNetworkError(IOException e, Context context, String path) {
		String action;
		if (e instanceof ConnectTimeoutException) {// 连接超时
			action = "com.jallario.gh.client.connecttimeoutexception";
		} else if (e instanceof SocketTimeoutException) {// read timed out
			action = "com.jallario.gh.client.sockettimeout";
		} else if (e instanceof ConnectException) {// connection refused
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

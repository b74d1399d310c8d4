/*
 * Entry point for the app's HTTP calls. Each post method stores the application context in a
 * static field and starts a thread that runs a CloudPostTask or a HardwarePostTask. The JSESSIONID
 * is cached in a static field, loaded from CloudPrefs when first needed and written back on
 * change, so both task types share one session. createHttpClient adds connect and read timeouts to
 * the shared client factory's client.
 */
package com.mimeren.qmjkcloud.util;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import com.mimeren.qmjkcloud.common.CloudPrefs;

public class HttpUtil {

	private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	private static String sessionId = null;
	/**
	 * Package-visible so the tasks can read it. Each post call overwrites it, so it holds the
	 * context from the latest call.
	 */
	static Context appContext;
	private static List<Thread> pendingThreads = new ArrayList<Thread>();

	public static String getSessionId() {
		return getSessionId(appContext);
	}

	/**
	 * 获取 http请求 服务器返回的session id, 先看内存中有没有。
	 *
	 * @return String 返回获取到的session id
	 */
	public static String getSessionId(Context ctx) {
		// TODO 是否需要判断session id 已经过期了？？？
		if (sessionId == null && ctx!=null ) {
			// Loaded only when the in-memory id is empty. If prefs also give null, the lookup runs
			// again on the next call.
			appContext = ctx;
			sessionId = CloudPrefs.initialize(ctx.getApplicationContext()).getJsessionId();
		}
		return sessionId;
	}

	public static void postWithHandler(Context ctx, JSONObject param, String url, Handler handler) {
		// A null context is allowed here and leaves appContext null, so setSessionId then skips
		// saving. postWithCallback needs a non-null context.
		appContext = ctx != null ? ctx.getApplicationContext() : null;
		Thread thread = new Thread(new HardwarePostTask(url, param, handler));
		enqueueThread(thread);
	}

	public static void postWithCallback(Context ctx, JSONObject param, String url, ApiCallback listener) {
		appContext = ctx.getApplicationContext();
		Thread thread = new Thread(new CloudPostTask(param, url, listener));
		enqueueThread(thread);
	}

	public static void setSessionId(String id) {
		sessionId = id;
		// Without a context only the in-memory id changes, and it is gone when the process ends.
		if (appContext != null) {
			CloudPrefs.initialize(appContext.getApplicationContext()).setJsessionId(id);
		}

	}

	/**
	 * The new thread was just added, so the list is never empty at the check. The head is removed
	 * and started under the lock, which leaves the list empty again and starts each thread at
	 * once.
	 */
	private static void enqueueThread(Thread th) {
		synchronized (pendingThreads) {
			pendingThreads.add(th);
			if(!pendingThreads.isEmpty()) {
				Thread thread=pendingThreads.get(0);
				pendingThreads.remove(0);
				thread.start();
			}
		}
	}



	/**
	 * 生成新的客户端。
	 */
	public static HttpClient createHttpClient() {
		HttpClient httpClient = com.jallario.gh.util.HttpUtil.createHttpClient();
		// Times are in milliseconds: 10,000 to connect and 20,000 to wait for data.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000 * 10);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 1000 * 20);
		return httpClient;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo mNetworkInfo[] = cm.getAllNetworkInfo();//获取网络
			if (mNetworkInfo == null) {  //  添加判空处理
				return  false;
			}
			// Returns true as soon as any network, of any type, reports CONNECTED.
			for (int i = 0; i < mNetworkInfo.length; i++) {
				if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

}

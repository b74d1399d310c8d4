package com.jallario.gh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.ListCallback;
import com.jallario.gh.manager.ApiCallback;

/**
 * 与服务器通信的工具类。
 * Handler 方式的 POST 在新线程里执行，成功（回复 status 为 200）时发 what=1，msg.obj 为回复的 JSON 字符串；
 * 失败时发 what=2，msg.obj 为回复字符串，或为 null 而 arg1 为 HTTP 状态码（网络异常时为 500）。
 * 回调方式的 POST 调用 onResponse(1, 回复) 或 onResponse(2, 回复或异常描述)。
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";

	/** 心率服务器地址，与 HeartRatePostTask、CallbackPostTask 一致 */
	private static final String SERVER_URL = "http://203.0.113.10:8001/heartrate/";

	/** 最近一次请求所用的 application context */
	public static Context appContext;

	/** 服务器返回的 JSESSIONID */
	private static volatile String userId;

	/** 上传多个文件前，把各文件的上传名告诉它 */
	private static ListCallback listener;

	/**
	 * 生成新的客户端：连接超时 10 秒，读取超时 20 秒。
	 * 路由由 ProxySelector 决定，所以与 java.net.URL 一样遵从 JVM 的代理设置（http.proxyHost/http.proxyPort）。
	 */
	public static HttpClient createHttpClient() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(),
				ProxySelector.getDefault()));
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000 * 10);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 1000 * 20);
		return httpClient;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String id) {
		userId = id;
	}

	/** 当前网络是否已连接 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** 当前网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isAvailable();
	}

	/** 移动网络已连接而 WiFi 未连接 */
	public static boolean isOnlyMobileConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (wifi == null || !wifi.isConnected()) && mobile != null && mobile.isConnected();
	}

	/** 当前正在使用的是移动网络（4G 等） */
	public static boolean isOnlyMobileWorking(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 地址能否访问（HEAD 请求返回 200） */
	public static boolean isUrlReachable(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 向心率服务器 POST JSON，结果发给 handler（what 1 成功 / 2 失败） */
	public static void postJsonWithHandler(Context ctx, JSONObject json, String path, Handler handler) {
		new Thread(new HeartRatePostTask(path, json, handler, keepContext(ctx))).start();
	}

	/** 向商城服务器 POST JSON，结果发给 handler（what 1 成功 / 2 失败） */
	public static void postJsonWithHandlerV2(Context ctx, JSONObject json, String path, Handler handler) {
		new Thread(new ShoppingPostTask(path, json, handler, keepContext(ctx))).start();
	}

	public static void postRequest(Context ctx, JSONObject json, String path, Handler handler) {
		postJsonWithHandler(ctx, json, path, handler);
	}

	public static void postJson(Context ctx, JSONObject json, String path, Handler handler) {
		postJsonWithHandler(ctx, json, path, handler);
	}

	/** 向心率服务器 POST JSON，结果在工作线程上回调：onResponse(1, 回复) 或 onResponse(2, ...) */
	public static void postJsonWithCallback(Context ctx, JSONObject json, String path, ApiCallback callback) {
		new Thread(new CallbackPostTask(path, json, callback, keepContext(ctx))).start();
	}

	private static Context keepContext(Context ctx) {
		if (ctx != null) {
			appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		}
		return appContext;
	}

	/**
	 * 上传单个文件，表单字段名为 name。回调的 code 为回复的 status（200 成功），
	 * HTTP 出错时为 HTTP 状态码，回复无法解析或网络异常时为 1000。网络异常同时抛出。
	 */
	public static void uploadSingleFile(String name, File file, String path, Context ctx, ApiCallback callback) throws IOException {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8"));
		builder.addPart(name, new FileBody(file));
		HttpPost request = new HttpPost(SERVER_URL + path);
		request.setEntity(builder.build());
		try {
			HttpResponse response = execute(request);
			int httpCode = response.getStatusLine().getStatusCode();
			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (callback == null) {
				return;
			}
			if (httpCode != HttpStatus.SC_OK) {
				callback.onResponse(httpCode, result);
				return;
			}
			try {
				callback.onResponse(new JSONObject(result).getInt("status"), result);
			} catch (JSONException e) {
				callback.onResponse(1000, result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			if (callback != null) {
				callback.onResponse(1000, e.toString());
			}
			NetworkErrorHandler.handleNetworkError(e, keepContext(ctx), path);
			throw e;
		}
	}

	/**
	 * 上传多个文件：第 i 个文件的表单字段名为 names 的第 i 项，另带文本字段 type
	 * （"4" 朋友圈图片，"5" 反馈图片）。返回回复的 status（成功为 "200"），HTTP 出错时返回 HTTP 状态码。
	 */
	public static String uploadFiles(List<File> files, List<String> names, String path, String type, Context ctx) throws IOException {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8"));
		for (int i = 0; i < files.size(); i++) {
			builder.addPart(names.get(i), new FileBody(files.get(i)));
		}
		builder.addTextBody("type", type);
		HttpPost request = new HttpPost(SERVER_URL + path);
		request.setEntity(builder.build());
		try {
			HttpResponse response = execute(request);
			int httpCode = response.getStatusLine().getStatusCode();
			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
			Log.i(TAG, "upload " + path + " response: " + result);
			if (httpCode != HttpStatus.SC_OK) {
				return String.valueOf(httpCode);
			}
			try {
				return String.valueOf(new JSONObject(result).getInt("status"));
			} catch (JSONException e) {
				return result;
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			NetworkErrorHandler.handleNetworkError(e, keepContext(ctx), path);
			throw e;
		}
	}

	/**
	 * 上传多个文件，上传名为文件名去掉扩展名；先把这些名字交给 setListener 设的监听，再上传。
	 */
	public static String uploadFilesByType(List<File> files, String path, String type, Context ctx) throws IOException {
		List<String> names = new ArrayList<String>();
		for (File file : files) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			names.add(dot > 0 ? name.substring(0, dot) : name);
		}
		ListCallback current = listener;
		if (current != null) {
			current.onListLoaded(names);
		}
		return uploadFiles(files, names, path, type, ctx);
	}

	// 带上 JSESSIONID 执行请求
	private static HttpResponse execute(HttpPost request) throws IOException {
		if (userId != null) {
			request.setHeader("Cookie", "JSESSIONID=" + userId);
		}
		return createHttpClient().execute(request);
	}

	/** GET 请求，返回回复正文；出错时返回 null */
	public static String httpGet(String url) {
		try {
			HttpResponse response = createHttpClient().execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		}
		return null;
	}

	/** POST 文本正文，返回回复的字节；出错时返回 null */
	public static byte[] httpPost(String url, String entity) {
		try {
			HttpPost request = new HttpPost(url);
			request.setEntity(new StringEntity(entity, "UTF-8"));
			HttpResponse response = createHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		}
		return null;
	}

	public static void setListener(ListCallback callback) {
		listener = callback;
	}

	public static void clearListener() {
		listener = null;
	}
}

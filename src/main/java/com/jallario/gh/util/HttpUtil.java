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
 * Tools for talking to the server.
 * A Handler-style POST runs on a new thread; on success (the reply's status is 200) it sends what=1 with msg.obj the reply's JSON string;
 * on failure what=2 with msg.obj the reply string, or null with arg1 the HTTP status (500 on a network error).
 * A callback-style POST calls onResponse(1, reply) or onResponse(2, the reply or the exception's description).
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";

	/** The heart-rate server's address, as in HeartRatePostTask and CallbackPostTask */
	private static final String SERVER_URL = "http://203.0.113.10:8001/heartrate/";

	/** The application context of the last request */
	public static Context appContext;

	/** The JSESSIONID the server returned */
	private static volatile String userId;

	/** Before several files are uploaded, it is told each file's upload name */
	private static ListCallback listener;

	/**
	 * Makes a new client: 10 s connect timeout, 20 s read timeout.
	 * The route is the ProxySelector's, so like java.net.URL it follows the JVM's proxy setting (http.proxyHost/http.proxyPort).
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

	/** Whether the network is connected */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** Whether the network is available */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isAvailable();
	}

	/** The mobile network is connected and WiFi is not */
	public static boolean isOnlyMobileConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (wifi == null || !wifi.isConnected()) && mobile != null && mobile.isConnected();
	}

	/** The network in use is the mobile network (4G and so on) */
	public static boolean isOnlyMobileWorking(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** Whether the address can be reached (a HEAD request answers 200) */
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

	/** POSTs JSON to the heart-rate server; the result goes to handler (what 1 success / 2 failure) */
	public static void postJsonWithHandler(Context ctx, JSONObject json, String path, Handler handler) {
		new Thread(new HeartRatePostTask(path, json, handler, keepContext(ctx))).start();
	}

	/** POSTs JSON to the shop server; the result goes to handler (what 1 success / 2 failure) */
	public static void postJsonWithHandlerV2(Context ctx, JSONObject json, String path, Handler handler) {
		new Thread(new ShoppingPostTask(path, json, handler, keepContext(ctx))).start();
	}

	public static void postRequest(Context ctx, JSONObject json, String path, Handler handler) {
		postJsonWithHandler(ctx, json, path, handler);
	}

	public static void postJson(Context ctx, JSONObject json, String path, Handler handler) {
		postJsonWithHandler(ctx, json, path, handler);
	}

	/** POSTs JSON to the heart-rate server; the result is called back on the worker thread: onResponse(1, reply) or onResponse(2, ...) */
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
	 * Uploads one file, the form field named name. The callback's code is the reply's status (200 success),
	 * the HTTP status on an HTTP error, 1000 when the reply can't be parsed or on a network error. A network error is thrown as well.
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
	 * Uploads several files: file i's form field is named by item i of names, with the text field type as well
	 * ("4" circle pictures, "5" feedback pictures). Returns the reply's status ("200" on success), or the HTTP status on an HTTP error.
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
	 * Uploads several files under their file names without the extension; hands these names to the listener set by setListener first, then uploads.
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

	// runs the request with the JSESSIONID
	private static HttpResponse execute(HttpPost request) throws IOException {
		if (userId != null) {
			request.setHeader("Cookie", "JSESSIONID=" + userId);
		}
		return createHttpClient().execute(request);
	}

	/** A GET request; returns the reply body, or null on an error */
	public static String httpGet(String url) {
		HttpClient client = createHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	/** POSTs a text body; returns the reply's bytes, or null on an error */
	public static byte[] httpPost(String url, String entity) {
		HttpClient client = createHttpClient();
		try {
			HttpPost request = new HttpPost(url);
			request.setEntity(new StringEntity(entity, "UTF-8"));
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			client.getConnectionManager().shutdown();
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

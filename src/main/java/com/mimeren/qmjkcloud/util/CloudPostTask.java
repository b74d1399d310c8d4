/*
 * Sends one encrypted JSON POST to the cloud API on a worker thread and reports through an
 * ApiCallback: code 1 for success, 2 for any failure. If cloud registration succeeded, the user id
 * and app id from CloudPrefs are first added to the parameters. The JSON text is encrypted before
 * sending, and the reply is decrypted before its status field is checked. A JSESSIONID cookie from
 * a successful reply is stored through HttpUtil for later requests.
 */
package com.mimeren.qmjkcloud.util;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.crypto.CryptoUtil;

class CloudPostTask implements Runnable {

	private final ApiCallback callback;
	private final JSONObject params;
	private final String path;

	CloudPostTask(JSONObject param, String path, ApiCallback c) {
		params = param;
		this.path = path;
		callback = c;
	}

	@Override
	public void run() {
		// Relies on HttpUtil.appContext, which postWithCallback sets before starting the thread.
		if (CloudPrefs.initialize(HttpUtil.appContext).isCloudRegSuccess()) {
			try {
				// These keys go into the caller's own JSONObject, so a reused params object
				// carries them into later requests.
				params.put("cloudPlatformUserid", CloudPrefs.initialize(HttpUtil.appContext).getCloudPlatformUserId());
				params.put("appid", CloudPrefs.initialize(HttpUtil.appContext).getAppid());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String url = "http://203.0.113.10:20012/api-cloud/" + path;
		HttpPost request = new HttpPost(url);
		HttpClient httpClient = HttpUtil.createHttpClient();
		request.addHeader("Content-Type", "text/html");
		request.addHeader("charset", "UTF-8");
		// 预先加载session id
		HttpUtil.getSessionId();
		try {
			if (params != null) {
				// The full JSON text is encrypted by CryptoUtil and sent as a UTF-8 string entity.
				request.setEntity(new StringEntity(CryptoUtil.encrypt(params.toString()), HTTP.UTF_8));
			}
			HttpResponse httpResponse = httpClient.execute(request);
			try {
				Thread.sleep(100);

			} catch (InterruptedException e) {
				Log.e("HttpUtil", e.toString());
				callback.onResponse(2, null);
				return;
			}

			// Success needs both HTTP 200 and a decrypted body whose status field is 200. An HTTP
			// error sends the literal string error. Another status value sends the decrypted body.
			// A body that cannot be parsed sends the exception text.
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				// request OK
				String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				result = CryptoUtil.decrypt(result);

				try {
					int status = new JSONObject(result).getInt("status");
					if (status == HttpStatus.SC_OK) {
						// result OK

						// 这里看一看请求成功之后，服务器有没有给返回cookie，如果有的话，获取出来保存
						List<Cookie> cookies = ((DefaultHttpClient) httpClient).getCookieStore().getCookies();
						if (!cookies.isEmpty()) {
							for (int i = 0; i < cookies.size(); i++) {
								 AppLog.logError("dbg---httputil---cook--->" + cookies.get(i).getName());
								if ("JSESSIONID".equals(cookies.get(i).getName())) {
									HttpUtil.setSessionId(cookies.get(i).getValue());
								}
							}
						}
						callback.onResponse(1, result);

					} else {
						// NOT OK
						callback.onResponse(2, result);
					}

				} catch (JSONException e) {
					Log.e("HttpUtil", e.toString());
					callback.onResponse(2, e.toString());

				}

			} else {
				callback.onResponse(2, "error");
			}

		} catch (UnsupportedEncodingException e) {
			Log.e("HttpUtil", e.toString());
			callback.onResponse(2, e.getMessage());
		} catch (ClientProtocolException e) {
			Log.e("HttpUtil", e.toString());
			callback.onResponse(2, e.getMessage());
		} catch (IOException e) {
			Log.e("HttpUtil", e.toString());
			callback.onResponse(2, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResponse(2, e.getMessage());
		}

	}
}

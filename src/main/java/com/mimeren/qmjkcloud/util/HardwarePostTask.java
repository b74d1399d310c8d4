/*
 * Sends one plain JSON POST to the hardware service on a worker thread and reports to an Android
 * Handler. Success sends what 1 with the response text in obj. Failure sends what 2 with the body,
 * the string error, or a status code in arg1. The saved session id, if any, is sent as a
 * JSESSIONID cookie, and a new one returned on success is stored through HttpUtil. Once the try
 * block is entered, the finally block always shuts down the client's connection manager.
 */
package com.mimeren.qmjkcloud.util;

import android.os.Handler;
import android.os.Message;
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

class HardwarePostTask implements Runnable {

	private final Handler handler;
	private final JSONObject params;
	private final String path;

	HardwarePostTask(String path, JSONObject param, Handler handler) {
		this.path = path;
		this.params = param;
		this.handler = handler;
	}

	@Override
	public void run() {
		String url = "http://www.vendor-hardware.example/hardware/" + path;
		HttpPost request = new HttpPost(url);
		HttpClient httpClient = HttpUtil.createHttpClient();
		request.addHeader("Content-Type", "text/html");
		request.addHeader("charset", "UTF-8");
		// getSessionId reads the id from CloudPrefs when the in-memory copy is null and a context
		// is set.
		if (HttpUtil.getSessionId() != null) {
			request.setHeader("Cookie", "JSESSIONID=" + HttpUtil.getSessionId());
		}
		try {
			if (params != null) {
				// Unlike CloudPostTask, the body is not encrypted and no user or app id is added.
				request.setEntity(new StringEntity(params.toString(), HTTP.UTF_8));
			}
			HttpResponse httpResponse = httpClient.execute(request);
			try {
				Thread.sleep(100);

			} catch (InterruptedException e) {
				Log.e("HttpUtil", e.toString());
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = "error";
				msg.sendToTarget();
				return;
			}
			

			int responseCode = httpResponse.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				// request OK
				String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.d("", "trace---------postRequest-----------ahead to---------" + path + "-----------response code------" + responseCode + "-------------response result----------" + result);
				try {
					int status = new JSONObject(result).getInt("status");
					// Only a status field of 200 counts as success. An HTTP 200 reply with another
					// status sends the body in obj with what 2.
					if (status == HttpStatus.SC_OK) {
						// result OK
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = result;
						msg.sendToTarget();

						// 这里看一看请求成功之后，服务器有没有给返回cookie，如果有的话，获取出来保存，后面的所有请求里面都带上cookie
						List<Cookie> cookies = ((DefaultHttpClient) httpClient).getCookieStore().getCookies();
						if (!cookies.isEmpty()) {
							for (int i = 0; i < cookies.size(); i++) {
								AppLog.logError("dbg---httputil---cook--->" + cookies.get(i).getName());
								if ("JSESSIONID".equals(cookies.get(i).getName())) {
									HttpUtil.setSessionId(cookies.get(i).getValue());
								}
							}
						}

					} else {
						// NOT OK
						Message msg = handler.obtainMessage();
						msg.what = 2;
						msg.obj = result;
						msg.sendToTarget();
					}

				} catch (JSONException e) {
					Log.e("HttpUtil", e.toString());
					Message msg = handler.obtainMessage();
					msg.what = 2;
					msg.arg1 = responseCode;
					msg.sendToTarget();
				}

			} else {
				// A non-200 reply sends its real HTTP status in arg1, for example 404.
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.arg1 = responseCode;
				msg.sendToTarget();
			}

		} catch (UnsupportedEncodingException e) {
			// Encoding and transport failures send 500 in arg1, the same as a server error, so
			// handlers cannot tell them apart.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.arg1 = 500;
			msg.sendToTarget();
			Log.e("HttpUtil", e.toString());
		} catch (ClientProtocolException e) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.arg1 = 500;
			msg.sendToTarget();
			Log.e("HttpUtil", e.toString());
		} catch (IOException e) {
			Log.e("HttpUtil", e.toString());
			// send 500 server error
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.arg1 = 500;
			msg.sendToTarget();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}
}

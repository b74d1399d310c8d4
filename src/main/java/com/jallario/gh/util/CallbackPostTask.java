/*
 * Posts a JSON body to a fixed base URL plus path and reports the outcome through ApiCallback. It
 * reports code 1 with the response text only when HTTP status is 200 and the JSON "status" field
 * is 200, and code 2 otherwise, carrying the body, an exception's text, "error" or null. On
 * success it scans the client's cookie store and stores the JSESSIONID value through
 * HttpUtil.setUserId, which the Handler-based tasks later send as a Cookie header. For the
 * login.do path it adds an Authorization header built from the stored token, the path and the
 * body's userAccount.
 */
package com.jallario.gh.util;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;

/**
 * Blocks on network I/O in run, so it must execute off the Android main thread.
 */
class CallbackPostTask implements Runnable {

    private final String path;
    /**
     * May be null, in which case no entity is sent; for login.do it must be non-null and hold
     * userAccount.
     */
    private final JSONObject body;
    private final ApiCallback callback;
    private final Context context;

    CallbackPostTask(String path, JSONObject body, ApiCallback callback, Context context) {
        this.path = path;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // Same base address the heart-rate task uses; path is appended with no separator added.
        String test = "http://203.0.113.10:8001/heartrate/";
        String url = test + path;

        HttpPost httpRequest = new HttpPost(url);
        HttpClient httpClient = HttpUtil.createHttpClient();
        httpRequest.addHeader("Content-Type", "text/html");
        httpRequest.addHeader("charset", "UTF-8");
        // path must be non-null, since equals is called on it.
        if (path.equals("login.do")) {
            try {
                // The value joins token, path and account with commas; a missing userAccount
                // throws JSONException, which is logged and the request goes out without this
                // header.
                httpRequest.addHeader("Authorization", UserPrefs.getInstance(HttpUtil.appContext).getToken() + "," + path + "," + body.getString("userAccount"));
            } catch (JSONException e) {
                Log.e("HttpUtil", e.toString());
            }
        }
        HttpUtil.getUserId();

        try {
            if (body != null) {
                httpRequest.setEntity(new StringEntity(body.toString(), "UTF-8"));
            }
            // Blocks until the server answers; connection failures land in the IOException
            // handlers below.
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            try {
                // A 100 ms pause after the response; an interrupt reports code 2 with null data
                // and stops.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.e("HttpUtil", e.toString());
                callback.onResponse(2, null);
                return;
            }

            // Any HTTP status other than 200 reports code 2 with the literal "error".
            int responceCode = httpResponse.getStatusLine().getStatusCode();
            if (responceCode == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                try {
                    JSONObject responceJSON = new JSONObject(strResult);
                    // A missing or non-numeric status throws JSONException, which is reported as
                    // code 2 with the exception text.
                    int code = responceJSON.getInt("status");
                    if (code == 200) {
                        // Assumes HttpUtil.createHttpClient returns a DefaultHttpClient; any other
                        // type throws ClassCastException here.
                        List<Cookie> cookies = ((DefaultHttpClient) httpClient).getCookieStore().getCookies();
                        if (!cookies.isEmpty()) {
                            for (int i = 0; i < cookies.size(); i++) {
                                TraceLog.logWithCaller("dev2---httputil---cook--->"
                                        + cookies.get(i).getName());
                                // If several JSESSIONID cookies exist, the last one in the list
                                // wins.
                                if ("JSESSIONID".equals(cookies.get(i).getName())) {
                                    HttpUtil.setUserId(cookies.get(i).getValue());
                                }
                            }
                        }
                        // Called after the cookie scan, so the callback already sees the new
                        // session id.
                        callback.onResponse(1, strResult);
                    } else {
                        callback.onResponse(2, strResult);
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
            callback.onResponse(2, e.toString());
        } catch (ClientProtocolException e) {
            Log.e("HttpUtil", e.toString());
            callback.onResponse(2, e.toString());
        } catch (IOException e) {
            Log.e("HttpUtil", e.toString());
            callback.onResponse(2, e.toString());
            // Only plain I/O failures reach NetworkErrorHandler; the two subclasses caught above
            // stop before it.
            NetworkErrorHandler.handleNetworkError(e, context, path);
        }
    }
}

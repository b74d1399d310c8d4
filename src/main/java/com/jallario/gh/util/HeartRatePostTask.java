/*
 * Posts a JSON body to the heart-rate base URL plus path and reports the result as a Message on
 * the given Handler. A Message with what=1 has the response text in obj. A Message with what=2
 * signals failure, and its payload depends on where it failed: obj is "error" after an interrupt,
 * obj is the body text when the JSON status is not 200, arg1 is the HTTP code when the status is
 * not 200 or the body is not parseable, and arg1 is 500 on exceptions. An existing session id from
 * HttpUtil is sent as a JSESSIONID cookie. A new one found in the client's cookie store after a
 * successful call replaces it.
 */
package com.jallario.gh.util;

import android.content.Context;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.TraceLog;

/**
 * run performs blocking network calls, so it has to be executed on a worker thread.
 */
class HeartRatePostTask implements Runnable {

    private final String path;
    /**
     * Null means the request carries no entity.
     */
    private final JSONObject body;
    /**
     * Receives exactly one result Message per run, delivered on the handler's own thread.
     */
    private final Handler handler;
    private final Context context;

    HeartRatePostTask(String path, JSONObject body, Handler handler, Context context) {
        this.path = path;
        this.body = body;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        String url = "http://203.0.113.10:8001/heartrate/" + path;
        HttpPost httpRequest = new HttpPost(url);
        HttpClient httpClient = HttpUtil.createHttpClient();
        httpRequest.addHeader("Content-Type", "text/html");
        httpRequest.addHeader("charset", "UTF-8");

        // Reuses the session id saved by an earlier successful call, such as from
        // CallbackPostTask.
        if (HttpUtil.getUserId() != null) {
            httpRequest.setHeader("Cookie", "JSESSIONID=" + HttpUtil.getUserId());
        }
        try {
            if (body != null) {
                httpRequest.setEntity(new StringEntity(body.toString(), "UTF-8"));
            }
            // Blocks until a response arrives or an I/O exception is thrown.
            HttpResponse httpResponse = httpClient.execute(httpRequest);

            try {
                // Short pause after the response; on interrupt it posts what=2 with obj "error"
                // and ends run.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.e("HttpUtil", e.toString());
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = "error";
                msg.sendToTarget();
                return;
            }

            int responceCode = httpResponse.getStatusLine().getStatusCode();
            // Only HTTP 200 goes on to parse the body; anything else posts what=2 with arg1 set to
            // that code.
            if (responceCode == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                Log.d("", "dev1---------postRequest-----------ahead to---------" + path + "-----------response code------" + responceCode + "-------------response result----------" + strResult);
                try {
                    JSONObject responceJSON = new JSONObject(strResult);
                    // Both a body that isn't JSON and a missing "status" throw JSONException,
                    // handled below.
                    int code = responceJSON.getInt("status");
                    if (code == 200) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = strResult;
                        // The success message is sent before the JSESSIONID below is stored, so a
                        // handler reacting quickly may still read the previous id from
                        // HttpUtil.getUserId.
                        msg.sendToTarget();
                        // The cast relies on HttpUtil.createHttpClient returning a
                        // DefaultHttpClient.
                        List<Cookie> cookies = ((DefaultHttpClient) httpClient).getCookieStore().getCookies();
                        if (!cookies.isEmpty()) {
                            for (int i = 0; i < cookies.size(); i++) {
                                TraceLog.logWithCaller("dev2---httputil---cook--->"
                                        + cookies.get(i).getName());
                                // The last JSESSIONID in the store overwrites any earlier one.
                                if ("JSESSIONID".equals(cookies.get(i).getName())) {
                                    HttpUtil.setUserId(cookies.get(i).getValue());
                                }
                            }
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = strResult;
                        msg.sendToTarget();
                    }
                } catch (JSONException e) {
                    Log.e("HttpUtil", e.toString());
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    // In this branch responceCode is always 200, so the failure message carries
                    // arg1 200 and no obj.
                    msg.arg1 = responceCode;
                    msg.sendToTarget();
                }
            } else {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.arg1 = responceCode;
                msg.sendToTarget();
            }
        } catch (UnsupportedEncodingException e) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            // 500 is a local marker for a failure before any HTTP status exists, not a server
            // reply.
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
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = 500;
            msg.sendToTarget();
            // Network failures also go to NetworkErrorHandler after the message is queued; the
            // protocol and encoding cases above skip it.
            NetworkErrorHandler.handleNetworkError(e, context, path);
        }
    }
}

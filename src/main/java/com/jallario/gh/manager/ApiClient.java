/*
 * Sends JSON POST requests to a fixed service base URL and reports each outcome through an
 * ApiCallback. A caller uses post, which checks connectivity and starts a RequestThread. That
 * thread calls sendRequest, which builds the URL from the relative path, adds an Authorization
 * header for login, runs the request and maps the result to a code. The shared context must be set
 * by getInstance(Context) before requireInstance or post can work. Callbacks run on the request
 * thread, not on the caller's thread.
 */
package com.jallario.gh.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    private static ApiClient instance;
    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * Set only when getInstance(Context) creates the singleton; any context passed to later calls
     * is ignored.
     */
    private static Context appContext;

    private ApiClient() {
    }

    /**
     * Returns the singleton without taking a context; throws IllegalArgumentException until
     * getInstance(Context) has stored one.
     */
    public static ApiClient requireInstance() {
        if (appContext == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    private List requests = new ArrayList();

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            Log.i(TAG, "set context");
            appContext = context;
            instance = new ApiClient();
        }

        return instance;
    }



    private void showNoNetworkToast() {
        ToastUtil.showToast(appContext, appContext.getString(R.string.common_no_network));
    }

    /**
     * With no connected network, only a toast is shown and the callback is never called. Null
     * params are rejected only after a network is found.
     */
    public void post(String apiUrl, JSONObject params, ApiCallback callback) {
        if (!isNetworkAvailable(appContext)) {
            showNoNetworkToast();
        } else {
            if (params == null) {
                throw new IllegalArgumentException("params is null");
            }
            new RequestThread(this, apiUrl, params, callback).start();
        }
    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists reports CONNECTED; returns
     * false when there is no manager or no list.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    final void sendRequest(String relativePath, JSONObject params, ApiCallback callback) {
        String url = new StringBuilder("http://www.service.example:8001/heartrate/")
                .append(relativePath)
                .toString();

        HttpPost request = new HttpPost(url);
        HttpClient client = HttpUtil.createHttpClient();

        // Connect timeout is 10 s and read timeout is 20 s; a timeout arrives as an IOException
        // and is reported as code 2.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 20000);

        // login requests carry the stored token and the account in the Authorization header
        if (relativePath.equals("login.do")) {
            try {
                UserPrefs userPrefs = UserPrefs.getInstance(appContext);
                // The header value is token, account, comma, path, comma, account: token "T" and
                // account "u" give "Tu,login.do,u". If params lacks userAccount, the JSONException
                // is logged and the request goes out without the header.
                StringBuilder sb = new StringBuilder();
                sb.append(userPrefs.getToken());
                sb.append(params.getString("userAccount"));
                sb.append(",");
                sb.append(relativePath);
                sb.append(",");
                sb.append(params.getString("userAccount"));
                request.addHeader("Authorization", sb.toString());
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
        }

        try {
            StringEntity se = new StringEntity(params.toString(), "UTF-8");
            request.setEntity(se);
            HttpResponse httpResponse = client.execute(request);
            int stateCode = httpResponse.getStatusLine().getStatusCode();
            // Codes passed on: 1 when HTTP is 200 and the body's JSON status is 200; 2 when HTTP
            // is 200 with any other status; otherwise the HTTP code with its reason phrase, for
            // example 404 and the server's phrase.
            if (HttpURLConnection.HTTP_OK == stateCode) {
                String responseStr = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                JSONObject object = new JSONObject(responseStr);
                int status = object.getInt("status");
                if (status == 200) {
                    callback.onResponse(1, responseStr);
                } else {
                    callback.onResponse(2, responseStr);
                }
            } else {
                callback.onResponse(stateCode,
                        httpResponse.getStatusLine().getReasonPhrase());
            }

        } catch (UnsupportedEncodingException e) {
            // Each caught failure, including a body that is not JSON or lacks an integer status,
            // is reported as code 2 with the exception text.
            callback.onResponse(2, e.toString());
        } catch (ClientProtocolException e) {
            callback.onResponse(2, e.toString());
        } catch (IOException e) {
            callback.onResponse(2, e.toString());
        } catch (JSONException e) {
            callback.onResponse(2, e.toString());
        }
    }
}

package com.jallario.gh.manager;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An ApiCallback for screens that read the reply as JSON on the main thread: the reply, whatever
 * its code, is parsed and handed to onResponse(JSONObject); a reply that is no JSON arrives as an
 * empty object. It may be made before its screen has a context (in a field initializer), so it
 * posts to the process's main looper.
 */
public abstract class ResponseCallback implements ApiCallback {

	private final Handler handler;

	public ResponseCallback(Context context) {
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onResponse(int statusCode, final Object response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject json;
				try {
					json = new JSONObject(String.valueOf(response));
				} catch (JSONException e) {
					json = new JSONObject();
				}
				onResponse(json);
			}
		});
	}

	protected abstract void onResponse(JSONObject response);
}

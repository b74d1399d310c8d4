/*
 * Handles the reply to a verification-code request for ForgetPWDActivity. Request code 1 stores
 * the returned code and starts the resend countdown. A reply that is not JSON shows a
 * parse-failure toast. Any other code resets the countdown and shows the server's error.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


import org.json.JSONException;
import org.json.JSONObject;

class CodeResponseHandler implements ApiCallback {
	final ForgetPWDActivity activity;
	CodeResponseHandler(final ForgetPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(int requestCode, Object response) {
		switch(requestCode){
		case 1:
			try {
				final JSONObject jsonObject = new JSONObject(response.toString());
				// CodeSentRunnable reads checkCode, so it must be set before that runnable is
				// posted.
				activity.checkCode = jsonObject.getString("code");
				activity.runOnUiThread(new CodeSentRunnable(this));
			} catch (JSONException e) {
				activity.runOnUiThread(new JsonFailRunnable(this));
				Log.e("GlobalActivity", e.toString());
			}
			break;
		default:
			activity.runOnUiThread(new ErrorResponseRunnable(this, response));
			break;
		}
	}

}

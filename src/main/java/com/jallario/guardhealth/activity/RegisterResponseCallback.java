/*
 * Receives a register API reply and moves all handling to the UI thread by posting a
 * RegisterResponseRunnable with the state and the result.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class RegisterResponseCallback implements ApiCallback {
	final RegisterActivity_v2 activity;

	RegisterResponseCallback(RegisterActivity_v2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int responseState, Object resultObj) {
		activity.runOnUiThread(new RegisterResponseRunnable(this, responseState, resultObj));
	}
}

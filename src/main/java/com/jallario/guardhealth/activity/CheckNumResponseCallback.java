/*
 * Handles the server reply to a verification-code request for RegisterActivity_v2. It hides the
 * loading dialog and, on success, stores the returned code, starts the shared SmsCountdown and
 * starts the one-second countdown ticks. Changes to views and toasts are posted through
 * runOnUiThread.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.util.SmsCountdown;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码响应回调
 */
class CheckNumResponseCallback implements ApiCallback {
	final RegisterActivity_v2 activity;

	CheckNumResponseCallback(RegisterActivity_v2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int responseState, Object resultObj) {
		Log.i("GlobalActivity", resultObj.toString());

		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.runOnUiThread(new DismissDialogRunnable(this));
		}

		// State 1 is success. Every other state goes to ShowErrorInfoRunnable, which reads
		// error_info from the same reply.
		switch (responseState) {
			case 1:
				try {
					JSONObject jsonResult = new JSONObject(resultObj.toString());
					activity.checkCode = jsonResult.getString("code");

					SmsCountdown smsCountdown = SmsCountdown.getInstance();
					smsCountdown.setPhone(activity.accountInput.getText().toString());
					smsCountdown.setType(1);
					smsCountdown.setCode(activity.checkCode);
					smsCountdown.start();

					// The first tick fires one second later. isCountingDown is set just below and
					// must be true by then, or CountdownHandler drops the ticks instead of
					// counting.
					activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);

					activity.isCountingDown = true;
					activity.runOnUiThread(new StartCountdownRunnable(this));
				}
				catch (JSONException ex)
				{
					activity.runOnUiThread(new ShowUnknownFailRunnable(this));
					Log.e("GlobalActivity", ex.toString());
				}

				break;
			default:
				activity.runOnUiThread(new ShowErrorInfoRunnable(this, resultObj));
				break;
		}
	}
}

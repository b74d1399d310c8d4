/*
 * Runs on the UI thread after a failed code request. It toasts the reply's error_info, or
 * getchecknumfail when there is none, then stops the countdown and makes the code link clickable
 * again.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ShowErrorInfoRunnable implements Runnable {
	final CheckNumResponseCallback owner;
	private final Object resultObj;

	ShowErrorInfoRunnable(CheckNumResponseCallback owner, Object resultObj) {
		this.owner = owner;
		this.resultObj = resultObj;
	}

	@Override
	public void run() {
		String errInfo = null;
		// A reply that is not JSON is only logged and gets the default text.
		try {
			JSONObject jsonResult = new JSONObject(resultObj.toString());
			if (jsonResult.has("error_info"))
				errInfo = jsonResult.getString("error_info");
		}
		catch (JSONException ex)
		{
			Log.e("GlobalActivity", ex.toString());
		}

		if (errInfo != null)
			owner.activity.showToast(errInfo);
		else
			owner.activity.showToast(owner.activity.getString(R.string.getchecknumfail));

		// Removing queued ticks and clearing isCountingDown both stop CountdownHandler from
		// counting on.
		owner.activity.countdownHandler.removeMessages(0);
		owner.activity.checkNumText.setText(owner.activity.getString(R.string.register_check_num));

		owner.activity.isCountingDown = false;
		owner.activity.checkNumText.setClickable(true);
	}
}

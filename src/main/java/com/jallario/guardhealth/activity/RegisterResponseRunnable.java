/*
 * Handles a register reply on the UI thread. It hides the loading dialog and treats state 1 as an
 * account that already exists. Otherwise it reads status from the JSON reply, where 299 leads on
 * to sendVerifyCode.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseRunnable implements Runnable {
	final RegisterResponseCallback owner;
	private final int responseState;
	private final Object resultObj;

	RegisterResponseRunnable(RegisterResponseCallback owner, int responseState, Object resultObj) {
		this.owner = owner;
		this.responseState = responseState;
		this.resultObj = resultObj;
	}

	@Override
	public void run() {
		if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing())
			owner.activity.loadingDialog.dismiss();

		switch (responseState) {
			case 1:
				// This already runs on the UI thread, so runOnUiThread runs ClearInputRunnable at
				// once.
				owner.activity.runOnUiThread(new ClearInputRunnable(this));
				break;
			default:
				try
				{
					JSONObject jsonResult = new JSONObject(resultObj.toString());
					int status = jsonResult.getInt("status");

					switch (status)
					{
						case 299:
							owner.activity.sendVerifyCode();
							break;
						default:
							// Any other status, and a reply that is not JSON or has no status,
							// ends in the unknow_fail toast.
							owner.activity.showToast(owner.activity.getString(R.string.unknow_fail));
							break;
					}
				}
				catch (JSONException ex)
				{
					Log.e("GlobalActivity", ex.toString());
					owner.activity.showToast(owner.activity.getString(R.string.unknow_fail));
				}

				break;
		}
	}
}

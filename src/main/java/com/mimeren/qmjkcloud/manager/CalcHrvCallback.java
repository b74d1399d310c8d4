package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateHRV.do's result {result{value}} (heart-rate variability): kept as the current value and added up, then the next upload is allowed.
 */
class CalcHrvCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	CalcHrvCallback(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type == 1) {
			try {
				JSONObject result = new JSONObject(response.toString()).getJSONObject("result");
				owner.secondExtraResult = result.optDouble("value", 0.0D);
				owner.secondExtraSum += owner.secondExtraResult;
				owner.secondExtraCount++;
			} catch (JSONException e) {
				AppLog.logError(e.toString());
			}
		}
		owner.hrvUploading = false;
	}
}

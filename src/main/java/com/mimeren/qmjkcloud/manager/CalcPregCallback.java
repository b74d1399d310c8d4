package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculatePreg.do's result {result{value}} (pregnancy prediction): kept as the current value and added up, then the next upload is allowed.
 */
class CalcPregCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	CalcPregCallback(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type == 1) {
			try {
				JSONObject result = new JSONObject(response.toString()).getJSONObject("result");
				owner.fourthExtraResult = result.optDouble("value", 0.0D);
				owner.fourthExtraSum += owner.fourthExtraResult;
				owner.fourthExtraCount++;
			} catch (JSONException e) {
				AppLog.logError(e.toString());
			}
		}
		owner.breathUploading = false;
	}
}

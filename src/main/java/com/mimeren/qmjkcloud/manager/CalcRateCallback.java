package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateHRBreath.do's result {result{rate, breath}}: kept as the current heart rate and breath, valid values added up, then the next upload is allowed.
 */
class CalcRateCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	CalcRateCallback(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type == 1) {
			try {
				JSONObject result = new JSONObject(response.toString()).getJSONObject("result");
				owner.rateResult = result.optDouble("rate", 0.0D);
				owner.breathResult = result.optDouble("breath", 0.0D);
				if (owner.rateResult > 0) {
					owner.rateSum += owner.rateResult;
					owner.rateValidCount++;
				}
				if (owner.breathResult > 0) {
					owner.breathSum += owner.breathResult;
					owner.breathValidCount++;
				}
			} catch (JSONException e) {
				AppLog.logError(e.toString());
			}
		}
		owner.piUploading = false;
	}
}

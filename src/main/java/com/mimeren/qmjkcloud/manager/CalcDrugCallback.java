package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateDrug.do's result {result{value}} (drug analysis): kept as the current value and added up, then the next upload is allowed.
 */
class CalcDrugCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	CalcDrugCallback(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type == 1) {
			try {
				JSONObject result = new JSONObject(response.toString()).getJSONObject("result");
				owner.thirdExtraResult = result.optDouble("value", 0.0D);
				owner.thirdExtraSum += owner.thirdExtraResult;
				owner.thirdExtraCount++;
			} catch (JSONException e) {
				AppLog.logError(e.toString());
			}
		}
		owner.drugUploading = false;
	}
}

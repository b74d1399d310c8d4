package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateHRV.do 的结果 {result{value}}（心率变异）：记为当前值并累加，然后允许下一次上传。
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

package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculatePreg.do 的结果 {result{value}}（怀孕预测）：记为当前值并累加，然后允许下一次上传。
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

package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateBPV2.do 的结果 {result{highPressure, lowPressure, quality}}：quality 为 0 时记为当前血压并累加，
 * 否则报告波形质量差的原因；建模请求（refreshBPModel）成功时发 40。
 */
class CalcBpCallback implements ApiCallback {
	final QmjkDeviceManager owner;
	private final List samples;
	private final int infoLow;
	private final int infoHigh;

	CalcBpCallback(QmjkDeviceManager owner, List samples, int infoLow, int infoHigh) {
		this.owner = owner;
		this.samples = samples;
		this.infoLow = infoLow;
		this.infoHigh = infoHigh;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type == 1) {
			try {
				JSONObject json = new JSONObject(response.toString());
				JSONObject result = json.getJSONObject("result");
				int quality = result.optInt("quality", 0);
				owner.logQualityReason(quality);
				if (quality == 0) {
					owner.highPressureResult = result.optDouble("highPressure", 0.0D);
					owner.lowPressureResult = result.optDouble("lowPressure", 0.0D);
					if (owner.highPressureResult > 0 && owner.lowPressureResult > 0) {
						owner.highPressureSum += owner.highPressureResult;
						owner.highPressureValidCount++;
						owner.lowPressureSum += owner.lowPressureResult;
						owner.lowPressureValidCount++;
					}
					if (result.optBoolean("model", false)) {
						owner.uiHandler.sendEmptyMessage(40);
					}
				}
			} catch (JSONException e) {
				AppLog.logError(e.toString());
			}
		}
		owner.rateUploading = false;
	}
}

package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calculateBPV2.do's result {result{highPressure, lowPressure, quality}}: with quality 0 it is kept as the current blood pressure and added up,
 * else the reason for the poor waveform is reported; a modelling request (refreshBPModel) that succeeds sends 40.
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

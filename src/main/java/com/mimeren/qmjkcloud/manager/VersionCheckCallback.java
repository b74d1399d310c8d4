package com.mimeren.qmjkcloud.manager;

import android.os.Message;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getVersionByBLE.do's result {result{version, md5, size}}: the same as the device's firmware version sends 16,
 * a different one sends 19 (with versionSize) and notes the checksum; an error sends 18.
 */
class VersionCheckCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	VersionCheckCallback(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(int type, Object response) {
		if (type != 1) {
			owner.uiHandler.sendEmptyMessage(18);
			return;
		}
		try {
			JSONObject result = new JSONObject(response.toString()).getJSONObject("result");
			String version = result.getString("version");
			owner.otaChecksum = result.optString("md5", "");
			if (version.equals(owner.bleManager.getFirmwareVersion())) {
				owner.uiHandler.sendEmptyMessage(16);
			} else {
				Message msg = owner.uiHandler.obtainMessage(19);
				msg.getData().putInt("versionSize", result.optInt("size", 0));
				owner.uiHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			AppLog.logError(e.toString());
			owner.uiHandler.sendEmptyMessage(18);
		}
	}
}

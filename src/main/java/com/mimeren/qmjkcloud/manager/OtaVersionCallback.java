package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The version query before an update, getVersionByBLE.do {result{version, md5, url}}: already the latest sends 16;
 * otherwise 17, and the firmware is downloaded; when done, otaCallback puts the device into update mode and starts DFU. An error sends 18.
 */
class OtaVersionCallback implements ApiCallback {
	final QmjkDeviceManager owner;

	OtaVersionCallback(QmjkDeviceManager owner) {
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
			owner.otaChecksum = result.optString("md5", "");
			if (result.getString("version").equals(owner.bleManager.getFirmwareVersion())) {
				owner.uiHandler.sendEmptyMessage(16);
				return;
			}
			owner.uiHandler.sendEmptyMessage(17);
			owner.otaVersion = owner.bleManager.getBleKey();
			OtaDownloader.setAction(owner.otaCallback);
			OtaDownloader.setListener(owner.otaListener);
			OtaDownloader.download(QmjkDeviceManager.appContext,
					result.optString("url", "https://ota.example/tmp/ota/device/firmwareRE.zip"), "firmwareRE.zip");
		} catch (JSONException e) {
			AppLog.logError(e.toString());
			owner.uiHandler.sendEmptyMessage(18);
		}
	}
}

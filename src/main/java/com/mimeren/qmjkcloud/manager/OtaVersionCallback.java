package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级前的版本查询 getVersionByBLE.do {result{version, md5, url}}：已是最新发 16；
 * 否则发 17 并下载固件，下载完成后由 otaCallback 让设备进入升级模式并启动 DFU。出错发 18。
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

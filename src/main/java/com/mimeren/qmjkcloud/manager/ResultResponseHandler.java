/*
 * Logs every reply regardless of callback type. When status is 200 and a result is present, it
 * maps result 1, 2 or 3 to UI messages 100, 101 or 102 and saves the result through
 * setPhoneCanUse.
 */
package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import org.json.JSONException;
import org.json.JSONObject;

class ResultResponseHandler implements ApiCallback {
	final QmjkDeviceManager owner;
	ResultResponseHandler(QmjkDeviceManager owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(int type, Object response) {
		AppLog.logError(response.toString());
		try {
			JSONObject jsonObject = new JSONObject(response.toString());
			if (jsonObject.getInt("status") == 200 && jsonObject.has("result")) {
				int resultCode = jsonObject.getInt("result");
				switch (resultCode) {
					case 1:
						owner.uiHandler.sendEmptyMessage(100);
						break;
					case 2:
						owner.uiHandler.sendEmptyMessage(101);
						break;
					case 3:
						owner.uiHandler.sendEmptyMessage(102);
						break;
				}
				// The result is saved for any value; for example, result 4 sends no message but is
				// still stored.
				CloudPrefs.getInstance().setPhoneCanUse(resultCode);
			}
		} catch (JSONException e) {
			AppLog.logError(e.toString());
		}

	}
}

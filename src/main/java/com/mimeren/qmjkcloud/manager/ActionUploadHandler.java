/*
 * Handles the server reply to an action-statistics upload: for callback type 1 it reads
 * result.actionUpload and tells the owner's data uploader whether that value equals 0.
 */
package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;

class ActionUploadHandler implements ApiCallback {
	final QmjkDeviceManager owner;
	ActionUploadHandler(QmjkDeviceManager owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(int type, Object response) {
		switch (type) {
			case 1: // 动作统计数据上报后回调函数
				try {
					JSONObject responseJSON = new JSONObject(response.toString());
					responseJSON = responseJSON.getJSONObject("result");
					// For example, {"result":{"actionUpload":0}} reports true and any other number
					// reports false; a missing key throws JSONException, which is only printed, so
					// nothing is reported.
					owner.dataUploader.onActionUploadReceived(responseJSON.getInt("actionUpload") == 0 ? true
									: false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}

	}
}

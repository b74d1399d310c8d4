/*
 * Applies a login reply for callback type 1. Each field found is saved to CloudPrefs and then
 * passed to the owner's data uploader, and the login outcome is also posted to the UI handler. The
 * three permission flags are written as false when absent, so earlier stored values are
 * overwritten. cloudPlatformUserId is written only when present. Other callback types are ignored.
 */
package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements ApiCallback {
	final QmjkDeviceManager owner;
	LoginResponseHandler(QmjkDeviceManager owner){
		this.owner = owner;
	}
	@Override
	public void onResponse(int type, Object response) {
		switch (type) {
			case 1: // 登录接口
				try {
					JSONObject loginResult = new JSONObject(response.toString());
					if (loginResult.has("result")) {// 返回了登录结果
						// 标记状态
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setCloudRegSuccess(loginResult.getBoolean("result"));
						// 回调通知结果
						owner.dataUploader.onLoginResult(loginResult.getBoolean("result"));

						// Message 1000 follows a true result and 1001 a false one.
						if (loginResult.getBoolean("result")){
							owner.uiHandler.sendEmptyMessage(1000);
						}else{
							owner.uiHandler.sendEmptyMessage(1001);
						}

					}
					// This still runs when "result" is missing, because each key is checked on its
					// own.
					if (loginResult.has("cloudPlatformUserId")) {// 云平台用户ID
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setCloudPlatformUserId(loginResult.getString("cloudPlatformUserId"));
						owner.dataUploader.onCloudUserIdReceived(loginResult.getString("cloudPlatformUserId"));
					}
					if (loginResult.has("authHRV")) {// 是否有心率变异分析权限
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthHrv(loginResult.getBoolean("authHRV"));
						owner.dataUploader.onHrvAuthReceived(loginResult.getBoolean("authHRV"));
					} else {
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthHrv(false);
						owner.dataUploader.onHrvAuthReceived(false);
					}
					if (loginResult.has("authDRUG")) {// 是否有吸毒分析权限
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthDrug(loginResult.getBoolean("authDRUG"));
						owner.dataUploader.onDrugAuthReceived(loginResult.getBoolean("authDRUG"));
					} else {
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthDrug(false);
						owner.dataUploader.onDrugAuthReceived(false);
					}
					if (loginResult.has("authPREG")) {// 是否有怀孕预测权限
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthPreg(loginResult.getBoolean("authPREG"));
						owner.dataUploader.onPregAuthReceived(loginResult.getBoolean("authPREG"));
					} else {
						CloudPrefs.initialize(QmjkDeviceManager.appContext).setAuthPreg(false);
						owner.dataUploader.onPregAuthReceived(false);
					}
				} catch (JSONException e) {
					// A wrongly typed value, such as a string in authHRV, skips every later step,
					// while values already saved and callbacks already made stay as they are.
					e.printStackTrace();
				}
				break;
		}

	}
}

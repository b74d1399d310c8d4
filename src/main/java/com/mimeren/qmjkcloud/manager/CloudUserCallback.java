package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to a cloud user request {status, errorCode, errorMsg, user{...}}: with action added it goes to CloudManager's listener;
 * with errorCode 0 the user's profile is stored first. When the request fails, errorCode is -1.
 */
class CloudUserCallback implements ApiCallback {
	final CloudManager manager;
	private final String action;

	CloudUserCallback(CloudManager manager, String action) {
		this.manager = manager;
		this.action = action;
	}

	@Override
	public void onResponse(int type, Object response) {
		JSONObject result;
		try {
			result = new JSONObject(String.valueOf(response));
			result.put("action", action);
			if (!result.has("errorCode")) {
				result.put("errorCode", -1);
				result.put("errorMsg", "云平台请求失败");
			}
		} catch (JSONException e) {
			result = CloudManager.failure(action, "网络连接失败，请稍后重试");
		}
		if (type == 1 && result.optInt("errorCode", -1) == 0 && result.optJSONObject("user") != null) {
			manager.saveUser(result.optJSONObject("user"));
		}
		manager.notifyListeners(type, result);
	}
}

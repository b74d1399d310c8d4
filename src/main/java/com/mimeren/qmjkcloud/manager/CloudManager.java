package com.mimeren.qmjkcloud.manager;

import android.content.Context;

import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloud users: login, registration (addUserInfo), profile update (updateUserInfo) and logout.
 * Each request's result goes to the listener as JSON text {action, errorCode, errorMsg, ...}: code 1 success, 2 failure;
 * errorCode 0 is success. After a successful login the user's profile is stored in CloudPrefs and used as the personal information when measuring.
 */
public class CloudManager {

	private static CloudManager instance;
	private final Context context;
	private final List<ApiCallback> listeners = new ArrayList<>();

	private CloudManager(Context context) {
		this.context = context.getApplicationContext();
		CloudPrefs.initialize(this.context);
	}

	public static CloudManager getInstance(Context context) {
		if (instance == null) {
			instance = new CloudManager(context);
		}
		return instance;
	}

	public void addListener(ApiCallback listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ApiCallback listener) {
		listeners.remove(listener);
	}

	/** Logs in to the cloud with {userAccount}. */
	public void login(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "loginCloudUser.do", new CloudUserCallback(this, "login"));
	}

	/** Registers a cloud user; params is the user's profile. */
	public void addUserInfo(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "addCloudUser.do", new CloudUserCallback(this, "addUserInfo"));
	}

	/** Updates the cloud user's profile. */
	public void updateUserInfo(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "updateCloudUser.do", new CloudUserCallback(this, "updateUserInfo"));
	}

	/** Logout: clears the login state and the user, keeping the device settings. */
	public void logout() {
		CloudPrefs.getInstance().setLogin(false);
		CloudPrefs.getInstance().setUserId("");
	}

	/** Stores the user's profile after a successful login, registration or update. */
	void saveUser(JSONObject user) {
		CloudPrefs prefs = CloudPrefs.getInstance();
		prefs.setLogin(true);
		prefs.setUserId(user.optString("userId"));
		prefs.setSex(user.optInt("sex", prefs.getSex()));
		prefs.setAge(user.optInt("age", prefs.getAge()));
		prefs.setHeight(user.optInt("height", prefs.getHeight()));
		prefs.setWeight((float) user.optDouble("weight", prefs.getWeight()));
		prefs.setBirth(user.optString("birth", prefs.getBirth()));
		prefs.setInfoHigh(user.optString("infoHigh", prefs.getInfoHigh()));
		prefs.setInfoLow(user.optString("infoLow", prefs.getInfoLow()));
		prefs.setInfoBpSituation(user.optInt("infoBPSituation", 0));
	}

	void notifyListeners(int code, JSONObject result) {
		AppLog.logError("云平台用户：" + result);
		for (ApiCallback listener : new ArrayList<>(listeners)) {
			listener.onResponse(code, result.toString());
		}
	}

	static JSONObject failure(String action, String message) {
		JSONObject result = new JSONObject();
		try {
			result.put("action", action);
			result.put("errorCode", -1);
			result.put("errorMsg", message);
		} catch (JSONException e) {
			AppLog.logError(e.toString());
		}
		return result;
	}
}

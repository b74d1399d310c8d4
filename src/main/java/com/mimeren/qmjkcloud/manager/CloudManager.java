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
 * 云平台用户：登录（login）、注册（addUserInfo）、更新资料（updateUserInfo）与注销。
 * 每个请求的结果以 JSON 文本 {action, errorCode, errorMsg, ...} 交给监听者：code 1 成功，2 失败；
 * errorCode 0 为成功。登录成功后用户资料存入 CloudPrefs，测量时用作个人信息。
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

	/** 以 {userAccount} 登录云平台。 */
	public void login(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "loginCloudUser.do", new CloudUserCallback(this, "login"));
	}

	/** 注册云平台用户，params 为用户资料。 */
	public void addUserInfo(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "addCloudUser.do", new CloudUserCallback(this, "addUserInfo"));
	}

	/** 更新云平台用户资料。 */
	public void updateUserInfo(JSONObject params) {
		HttpUtil.postWithCallback(context, params, "updateCloudUser.do", new CloudUserCallback(this, "updateUserInfo"));
	}

	/** 注销：清除登录状态与用户，保留设备相关的设置。 */
	public void logout() {
		CloudPrefs.getInstance().setLogin(false);
		CloudPrefs.getInstance().setUserId("");
	}

	/** 登录、注册或更新成功后保存用户资料。 */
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

/*
 * Stores results of user actions in the local UserLogStore and uploads the stored entries as one
 * JSON array to the cloud through HttpUtil.postWithCallback. Adding and uploading both do nothing
 * while enabled is false, which is its starting value.
 */
package com.mimeren.qmjkcloud.util;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mimeren.qmjkcloud.db.UserLogStore;
import com.mimeren.qmjkcloud.entity.UserLogEntry;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;

public class UserLogManager {

	private static UserLogManager instance;
	static Context appContext;
	private boolean enabled = false;

	public static UserLogManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserLogManager();
		}
		// The context is replaced on every call, so the singleton uses the application context of
		// the latest caller.
		appContext = context.getApplicationContext();
		return instance;
	}

	public void uploadLogs() {
		if (!enabled) {
			return;
		}

		List<UserLogEntry> logList = UserLogStore.getInstance(appContext).getAll();
		try {
			JSONObject param = new JSONObject();
			JSONArray ja = new JSONArray();
			// Each entry becomes a five-field object in the log array; an empty store still sends
			// an empty array.
			for (UserLogEntry entry : logList) {
				JSONObject jo = new JSONObject();
				jo.put("userId", entry.getUserId());
				jo.put("methodName", entry.getMethodName());
				jo.put("resultCode", entry.getResultCode());
				jo.put("resultReason", entry.getResultReason());
				jo.put("createTime", entry.getCreateTime());
				ja.put(jo);

			}
			param.put("log", ja);
			HttpUtil.postWithCallback(appContext, param, "addUserlog.do", new ApiCallback() {

				@Override
				public void onResponse(int respCode, Object result) {
					// The flag is checked again when the reply arrives, so turning logging off
					// during a request hides the result message.
					if(enabled){							
					switch (respCode) {
					case 1:
						AppLog.logError("上传用户行为日志成功");
						break;
					case 2:
						AppLog.logError("上传用户行为日志失败：" + result);							
						break;
						
					default:
						break;
					

					}
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	

	public void addLog(int result, Object msg, String methodName) {
		if (!enabled) {
			return;
		}
		
		UserLogEntry uEntry = new UserLogEntry();
		uEntry.setMethodName(methodName);
		uEntry.setUserId(CloudPrefs.initialize(appContext).getUserId());
		// Code 1 stores success with no reason. Code 2, and any other value, store failure and
		// need a non-null msg. For example, result 3 with msg timeout records code 2 with reason
		// timeout.
		switch (result) {
		case 1:
			uEntry.setResultCode(1);
			break;
		case 2:
			uEntry.setResultCode(2);
			uEntry.setResultReason(msg.toString());
			break;

		default:
			uEntry.setResultCode(2);
			uEntry.setResultReason(msg.toString());
			break;
		}
		UserLogStore.getInstance(appContext).add(uEntry);
	}

	
}

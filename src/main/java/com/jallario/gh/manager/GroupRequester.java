/*
 * Lazily created singleton that posts group requests as JSON to fixed server actions through
 * HttpUtil. Each reply goes to the caller's ApiCallback.
 */
package com.jallario.gh.manager;

import android.content.Context;

import com.jallario.gh.util.HttpUtil;

import org.json.JSONObject;

public class GroupRequester {
	static private GroupRequester instance;
	static private Context appContext;
	
	private GroupRequester() {		
	}

	public static GroupRequester getInstance(Context appContext) {
		if (instance == null) {
			instance = new GroupRequester();
			// Only the context from the first call is kept. Later calls return the same instance
			// and ignore their argument.
			GroupRequester.appContext = appContext;
		}
		return instance;
	}
	
	public void getMember(JSONObject obj, ApiCallback callback) {
		HttpUtil.postJsonWithCallback(appContext, obj, "getMember.do", callback);
	}

	public void addGroup(JSONObject obj, ApiCallback callback){
		HttpUtil.postJsonWithCallback(appContext, obj, "addGroup.do", callback);
	}
}

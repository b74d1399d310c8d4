/*
 * Turns the health-tip API reply into ContactBean rows for the analysis screen. On resCode 1 it
 * empties the adapter, parses the result array, adds each tip to both healthTipAdapter and
 * itemList, and then posts a refresh task. Whatever the code or parse outcome, it then posts a
 * task that closes the loading dialog and refocuses paramText. Both tasks go through the same
 * uiHandler, so the refresh runs before the dismissal.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.bean.ContactBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MonitorHealthTipCallback implements ApiCallback {
	
	
	
	MonitorHealthTipCallback(MonitorAnalyseActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorAnalyseActivity owner;
	
	@Override
	public void onResponse(int resCode, Object response) {

		switch (resCode) {
		case 1:
			owner.healthTipAdapter.clear();
			JSONArray jsonArray;
			try {
				jsonArray = new JSONObject(response.toString())
						.getJSONArray("result");
				for (int k = 0; k < jsonArray.length(); k++) {
					ContactBean chatinfo = new ContactBean();
					JSONObject result = jsonArray.getJSONObject(k);
					// Fields are reused: the tip's content goes into name, its title into email,
					// and the full image location (a fixed base path plus img) into phone.
					chatinfo.setName(result.getString("content"));
					chatinfo.setEmail(result.getString("title"));
					chatinfo.setPhone("http://203.0.113.10:8001/tmp/healthtip/"
							+ result.getString("img"));
					owner.healthTipAdapter.addTip(chatinfo);
					owner.itemList
							.add(chatinfo);

				}
				// Posted only after the whole loop succeeds; a JSONException on any element skips
				// the refresh, although tips added before it stay in the adapter.
				owner.uiHandler.post(new MonitorHealthTipUpdateTask(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		owner.uiHandler.post(new MonitorAnalyseDismissTask(this));
		if (owner.isLoggedIn) {

		}

	}
}

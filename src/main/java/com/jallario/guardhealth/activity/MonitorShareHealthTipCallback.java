/*
 * Fills the share screen's tip adapter from the health-tip API reply. Only resCode 1 is handled:
 * the adapter is emptied, each element of the result array becomes a ContactBean added to
 * healthTipAdapter, and a refresh task is posted to uiHandler. Unlike MonitorHealthTipCallback, it
 * fills no itemList and posts no dismiss task.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.bean.ContactBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MonitorShareHealthTipCallback implements ApiCallback {



	MonitorShareHealthTipCallback(MonitorAnalyseShareActivity argOwner) {
		owner = argOwner;
	}




	final MonitorAnalyseShareActivity owner;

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
					// The content, the title and the image location are stored in name, email and
					// phone respectively.
					chatinfo.setName(result.getString("content"));
					chatinfo.setEmail(result.getString("title"));
					chatinfo.setPhone("http://203.0.113.10:8001/tmp/healthtip/"
							+ result.getString("img"));
					owner.healthTipAdapter.addTip(chatinfo);

				}
				// Reached only if every element parsed; on a JSONException the stack trace is
				// printed and no refresh is posted.
				owner.uiHandler.post(new MonitorShareHealthTipUpdateTask(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}

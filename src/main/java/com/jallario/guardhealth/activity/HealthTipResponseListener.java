/*
 * Parses a successful health-tip response into ContactBean entries and then refreshes the tip list
 * through uiHandler. Result codes other than 1 are ignored.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.bean.ContactBean;

/**
 * 小贴士结果监听
 * 
 */
class HealthTipResponseListener implements ApiCallback {
	final GuardAnalyseShareActivity activity;

	HealthTipResponseListener(GuardAnalyseShareActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jallario.gh.manager.ResponseCallback#onResponse(int,
	 * java.lang.Object)
	 */
	@Override
	public void onResponse(int type, Object result) {
		switch (type) {
		// 成功
		case 1:
			// The list is cleared before parsing, so a JSON error leaves it empty and no refresh
			// is posted.
			activity.healthTipAdapter.clear();
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				for (int i = 0; i < jsonArray.length(); i++) {
					ContactBean bean = new ContactBean();
					JSONObject tip = jsonArray.getJSONObject(i);
					// ContactBean fields are reused: name carries the tip content, email the title
					// and phone the image URL.
					bean.setName(tip.getString("content"));
					bean.setEmail(tip.getString("title"));
					// The image URL is a fixed base with the response's img value appended.
					bean.setPhone("http://203.0.113.10:8001/tmp/healthtip/"
							+ tip.getString("img"));
					activity.healthTipAdapter.addTip(bean);
				}

				// The adapter is notified once, after every tip has been added.
				activity.uiHandler.post(new NotifyAdapterRunnable(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.ContactBean;
import com.jallario.gh.manager.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The health tips' reply (getHealthSuggestByRandom / ByUserSelection): result[{content,title,img}].
 * A ContactBean is borrowed to hold a tip: name holds the content, email the title, phone the picture's address.
 * Whatever the result, the loading dialog closes at the end.
 */
class HealthTipLoadCallback implements ApiCallback {
	final GuardAnalyseActivity activity;

	HealthTipLoadCallback(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object response) {
		if (code == 1) {
			try {
				final JSONArray array = new JSONObject(response.toString()).getJSONArray("result");
				activity.uiHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.healthTipAdapter.clear();
						activity.tipList.clear();
						try {
							for (int i = 0; i < array.length(); i++) {
								JSONObject tip = array.getJSONObject(i);
								ContactBean bean = new ContactBean();
								bean.setName(tip.getString("content"));
								bean.setEmail(tip.getString("title"));
								bean.setPhone("http://203.0.113.10:8001/tmp/healthtip/" + tip.getString("img"));
								activity.healthTipAdapter.addTip(bean);
								activity.tipList.add(bean);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						activity.healthTipAdapter.refresh();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.uiHandler.post(new DismissGuardAnalyseRunnable(activity));
	}
}

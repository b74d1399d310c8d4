package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.ContactBean;
import com.jallario.gh.manager.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康小贴士（getHealthSuggestByRandom / ByUserSelection）的回复：result[{content,title,img}]。
 * ContactBean 借来装小贴士：name 放内容，email 放标题，phone 放图片地址。
 * 不论结果如何，最后都关掉加载框。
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
				activity.handler12.post(new Runnable() {
					@Override
					public void run() {
						activity.healthTipAdapter.clear();
						activity.tipList2.clear();
						try {
							for (int i = 0; i < array.length(); i++) {
								JSONObject tip = array.getJSONObject(i);
								ContactBean bean = new ContactBean();
								bean.setName(tip.getString("content"));
								bean.setEmail(tip.getString("title"));
								bean.setPhone("http://203.0.113.10:8001/tmp/healthtip/" + tip.getString("img"));
								activity.healthTipAdapter.addTip(bean);
								activity.tipList2.add(bean);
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
		activity.handler12.post(new DismissGuardAnalyseRunnable(activity));
	}
}

package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.manager.ApiCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The share way was picked (code is the share way: 0 Weibo, 1 WeChat friend, 2 moments, 3 QQ, 5 publish a post):
 * opens the share screen with this guard session's data and the health tips.
 */
class ShareResponseCallback implements ApiCallback {
	final GuardAnalyseActivity activity;

	ShareResponseCallback(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int shareType, Object response) {
		Intent intent = new Intent(activity, GuardAnalyseShareActivity.class);
		intent.putExtra("data", shareType);
		intent.putExtra("beans", new ArrayList(activity.records));
		intent.putExtra("monitorTip", (Serializable) new ArrayList(activity.tipList));
		intent.putExtra("healthtiptime", activity.createTime);
		activity.startActivity(intent);
	}
}

package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.manager.ApiCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选好了分享方式（code 为分享方式：0 微博，1 微信好友，2 朋友圈，3 QQ，5 发布动态）：
 * 带着本次监护数据和健康小贴士打开分享页。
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
		intent.putExtra("monitorTip", (Serializable) new ArrayList(activity.tipList2));
		intent.putExtra("healthtiptime", activity.createTime);
		activity.startActivity(intent);
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

/**
 * 监护结果页的备用回调（页面里没有请求用它）：有回复就关掉加载框。
 */
class GuardBarCallback implements ApiCallback {
	final GuardAnalyseActivity activity;

	GuardBarCallback(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object response) {
		activity.handler12.post(new DismissGuardAnalyseRunnable(activity));
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

/**
 * The guard result screen's spare callback (no request on the screen uses it): closes the loading dialog when a reply comes.
 */
class GuardBarCallback implements ApiCallback {
	final GuardAnalyseActivity activity;

	GuardBarCallback(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object response) {
		activity.uiHandler.post(new DismissGuardAnalyseRunnable(activity));
	}
}

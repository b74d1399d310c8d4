/*
 * Shows the register_wrong_account toast through the showToast method of RegisterActivity_v2 when
 * run.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ShowWrongAccountRunnable implements Runnable {
	final RegisterActivity_v2 activity;

	ShowWrongAccountRunnable(RegisterActivity_v2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast(activity.getString(R.string.register_wrong_account));
	}
}

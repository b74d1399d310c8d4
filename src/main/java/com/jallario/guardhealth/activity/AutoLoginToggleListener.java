package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class AutoLoginToggleListener implements ToggleListener {
	final SetupActivity activity;

	AutoLoginToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateAutoLogin(checked);
	}

}

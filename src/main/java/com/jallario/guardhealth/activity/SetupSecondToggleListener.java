package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class SetupSecondToggleListener implements ToggleListener {
	final SetupActivity activity;

	SetupSecondToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateAutoLogin(checked);
	}

}

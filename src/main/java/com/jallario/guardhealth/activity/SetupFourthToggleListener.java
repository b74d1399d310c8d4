package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class SetupFourthToggleListener implements ToggleListener {
	final SetupActivity activity;

	SetupFourthToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateViber(checked);
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class ViberToggleListener implements ToggleListener {
	final SetupActivity activity;

	ViberToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateViber(checked);
	}
}

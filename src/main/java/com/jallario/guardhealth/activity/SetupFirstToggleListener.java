package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class SetupFirstToggleListener implements ToggleListener {
	final SetupActivity activity;

	SetupFirstToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateOpenNotify(checked);
	}

}

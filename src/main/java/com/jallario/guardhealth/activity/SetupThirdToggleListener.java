package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class SetupThirdToggleListener implements ToggleListener {
	final SetupActivity activity;

	SetupThirdToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateSound(checked);
	}

}

package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class SoundToggleListener implements ToggleListener {
	final SetupActivity activity;

	SoundToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateSound(checked);
	}

}

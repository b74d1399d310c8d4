package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class OpenNotifyToggleListener implements ToggleListener {
	final SetupActivity activity;

	OpenNotifyToggleListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onToggle(boolean checked) {
		activity.updateOpenNotify(checked);
	}

}

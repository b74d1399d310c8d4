/*
 * Receives a view from the update checker and shows it in the settings screen's version-alert
 * container. The container is shown or hidden according to the visible flag.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.VisibilityCallback;

class SetupContainerListener implements VisibilityCallback {
	final SetupActivity activity;

	SetupContainerListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onVisibilityChanged(boolean visible, View view) {
		// Removing the old views before adding the new one keeps at most one alert view in the
		// container.
		activity.versionAlarmLayout.removeAllViews();
		activity.versionAlarmLayout.addView(view);
		if(visible){
			activity.versionAlarmLayout.setVisibility(View.VISIBLE);
		} else {
			activity.versionAlarmLayout.setVisibility(View.GONE);
		}
	}

}

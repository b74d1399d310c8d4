/*
 * On each toggle, writes the new flag into alarmData's vibrate setting and saves it as the vibrate
 * status in UserPrefs, so the two hold the same value.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.view.togglebutton.OnToggleChangedListener;

class MeasureAlarmRepeatSwitchListener implements OnToggleChangedListener {
	final EditMeasureAlarmActivity activity;
	MeasureAlarmRepeatSwitchListener(EditMeasureAlarmActivity activity) { this.activity = activity; }
	@Override
	public void onToggle(boolean vibe_flag) {
		activity.alarmData.setVibrateEnabled(vibe_flag);
		UserPrefs.getInstance(activity).setViberStatus(vibe_flag);
	}
}

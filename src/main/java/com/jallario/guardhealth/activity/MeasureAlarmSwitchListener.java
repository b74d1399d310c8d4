/*
 * On each toggle, copies the flag into alarmData's sound setting and saves the same value as the
 * sound status in UserPrefs, keeping the two in step.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.view.togglebutton.OnToggleChangedListener;

class MeasureAlarmSwitchListener implements OnToggleChangedListener {
	final EditMeasureAlarmActivity activity;
	MeasureAlarmSwitchListener(EditMeasureAlarmActivity activity) { this.activity = activity; }
	@Override
	public void onToggle(boolean sound_flag) {
		activity.alarmData.setSoundEnabled(sound_flag);
		UserPrefs.getInstance(activity).setSoundStatus(sound_flag);
	}
}

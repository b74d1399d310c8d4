/*
 * Applies an alarm row's on/off toggle to its AlarmBean. The row position comes from the toggle's
 * tag. Switching on with both modes off turns on vibrate only, and switching off clears both sound
 * and vibrate. The adapter then redraws so the row label matches.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.view.togglebutton.ToggleButton;
import com.jallario.gh.view.togglebutton.ToggleListener;

class ToggleChangeListener implements ToggleListener{
	final MeasureAlarmAdapter owner;
	private final ToggleButton toggle;

	ToggleChangeListener(MeasureAlarmAdapter adapter,ToggleButton tb){
		owner = adapter;
		toggle = tb;
	}

	@Override
	public void onToggle(boolean isChecked){
		int pos = Integer.valueOf(toggle.getTag().toString());
		// A tag can point past the end of the list if alarms were removed before the toggle fired;
		// such calls change nothing.
		if (pos < owner.alarms.size()) {
			AlarmBean alarm;
			if(isChecked){
				alarm = (AlarmBean) owner.alarms.get(pos);
				if(!alarm.isSoundEnabled() && !alarm.isVibrateEnabled()){
					alarm.setVibrateEnabled(true);
				}
			}else{
				((AlarmBean) owner.alarms.get(pos)).setSoundEnabled(false);
				((AlarmBean) owner.alarms.get(pos)).setVibrateEnabled(false);
			}
			owner.notifyDataSetChanged();
		}
	}
}

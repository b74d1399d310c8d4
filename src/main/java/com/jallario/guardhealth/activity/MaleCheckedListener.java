/*
 * When checked, records recommendWay 1 and unchecks weichatCheckBox and friendCheckBox. An uncheck
 * changes nothing, so the value stays at the last option checked.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class MaleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterStep2Activity activity;
	MaleCheckedListener(RegisterStep2Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.recommendWay = 1;
			activity.weichatCheckBox.setChecked(false);
			activity.friendCheckBox.setChecked(false);
		}
	}
}

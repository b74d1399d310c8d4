/*
 * When checked, records recommendWay 2 and unchecks webCheckBox and friendCheckBox. An uncheck
 * changes nothing, so the value stays at the last option checked.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class FemaleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterStep2Activity activity;
	FemaleCheckedListener(RegisterStep2Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.recommendWay = 2;
			activity.webCheckBox.setChecked(false);
			activity.friendCheckBox.setChecked(false);
		}
	}
}

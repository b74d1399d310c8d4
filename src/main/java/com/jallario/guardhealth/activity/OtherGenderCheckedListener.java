/*
 * When checked, records recommendWay 3 and unchecks webCheckBox and weichatCheckBox. An uncheck
 * changes nothing, so the value stays at the last option checked.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class OtherGenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterStep2Activity activity;
	OtherGenderCheckedListener(RegisterStep2Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.recommendWay = 3;
			activity.webCheckBox.setChecked(false);
			activity.weichatCheckBox.setChecked(false);
		}
	}
}

/*
 * When its button becomes checked, unchecks haveSysMedicineRadio, hides both reading layouts and
 * regularMedicineLayout, shows normalOrLowLayout, sets sysMedicineState to 0 and clears both
 * regularity radios; unchecking does nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpMedicineHaveCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpMedicineHaveCheckListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.haveSysMedicineRadio.isChecked()) {
				activity.haveSysMedicineRadio.setChecked(false);
			}
			// Visibility 8 is View.GONE and 0 is View.VISIBLE, so each test changes a layout only
			// when it is not already in the wanted state.
			if (activity.regularMedicineBpLayout.getVisibility() != 8) {
				activity.regularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.normalOrLowLayout.getVisibility() != 0) {
				activity.normalOrLowLayout.setVisibility(View.VISIBLE);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 8) {
				activity.noRegularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.regularMedicineLayout.getVisibility() != 8) {
				activity.regularMedicineLayout.setVisibility(View.GONE);
			}
			activity.sysMedicineState = 0;//不是服用药物控制血压
			activity.regularSysMedicineRadio.setChecked(false);//不是规律服药
			activity.noRegularSysMedicineRadio.setChecked(false);
		}
	}
}

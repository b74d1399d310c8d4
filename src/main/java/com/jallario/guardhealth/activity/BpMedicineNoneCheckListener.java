/*
 * When its button becomes checked, unchecks noSysMedicineRadio, hides both reading layouts and
 * normalOrLowLayout, shows regularMedicineLayout and sets sysMedicineState to 1; unchecking does
 * nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpMedicineNoneCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpMedicineNoneCheckListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.noSysMedicineRadio.isChecked()) {
				activity.noSysMedicineRadio.setChecked(false);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 8) {
				activity.noRegularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.regularMedicineBpLayout.getVisibility() != 8) {
				activity.regularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.normalOrLowLayout.getVisibility() != 8) {
				activity.normalOrLowLayout.setVisibility(View.GONE);
			}
			if (activity.regularMedicineLayout.getVisibility() != 0) {
				activity.regularMedicineLayout.setVisibility(View.VISIBLE);
			}
			// This value is what EditRegisterBpClickListener sends as bpMedControl when
			// normalRadio is checked.
			activity.sysMedicineState = 1;//服用药物控制血压
		}
	}
}

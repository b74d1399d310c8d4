package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class BpTypeTwoCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpTypeTwoCheckListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Shows only the main readings. Clearing all four medication radios keeps the medication
		// and irregular-reading checks from running on save.
		if (isChecked) {
			activity.bpType = 2;
			if (activity.normalOrLowLayout.getVisibility() != 0) {
				activity.normalOrLowLayout.setVisibility(0);
			}
			if (activity.haveMedicineLayout.getVisibility() != 8) {
				activity.haveMedicineLayout.setVisibility(8);
			}
			if (activity.regularMedicineBpLayout.getVisibility() != 8) {
				activity.regularMedicineBpLayout.setVisibility(8);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 8) {
				activity.noRegularMedicineBpLayout.setVisibility(8);
			}
			if (activity.regularMedicineLayout.getVisibility() != 8) {
				activity.regularMedicineLayout.setVisibility(8);
			}
			activity.haveSysMedicineRadio.setChecked(false);
			activity.noSysMedicineRadio.setChecked(false);
			activity.regularSysMedicineRadio.setChecked(false);
			activity.noRegularSysMedicineRadio.setChecked(false);
		}
	}
}

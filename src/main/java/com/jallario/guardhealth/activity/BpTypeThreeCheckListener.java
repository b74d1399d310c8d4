/*
 * On check, sets bpType to 3, shows normalOrLowLayout, hides the medication layout and every
 * follow-up layout, and unchecks all four medication radios so no earlier answer carries over. Its
 * steps are the same as in BpTypeTwoCheckListener apart from the stored value.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpTypeThreeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpTypeThreeCheckListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.bpType = 3;
			if (activity.normalOrLowLayout.getVisibility() != 0) {
				activity.normalOrLowLayout.setVisibility(View.VISIBLE);
			}
			if (activity.haveMedicineLayout.getVisibility() != 8) {
				activity.haveMedicineLayout.setVisibility(View.GONE);
			}
			if (activity.regularMedicineBpLayout.getVisibility() != 8) {
				activity.regularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 8) {
				activity.noRegularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.regularMedicineLayout.getVisibility() != 8) {
				activity.regularMedicineLayout.setVisibility(View.GONE);
			}
			// EditRegisterBpClickListener tests these radios whatever the layouts show, so a
			// leftover check would, for example, still add bpMedRegular or require a medication
			// time.
			activity.haveSysMedicineRadio.setChecked(false);
			activity.noSysMedicineRadio.setChecked(false);
			activity.regularSysMedicineRadio.setChecked(false);
			activity.noRegularSysMedicineRadio.setChecked(false);
		}
	}
}

/*
 * On check, unchecks regularSysMedicineRadio, hides regularMedicineBpLayout, shows
 * noRegularMedicineBpLayout and sets regularMedicineState to 0. It mirrors
 * BpSituationNormalCheckListener, so the last one checked decides which reading layout shows.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpSituationHighCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpSituationHighCheckListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.regularSysMedicineRadio.isChecked()) {
				activity.regularSysMedicineRadio.setChecked(false);
			}
			if (activity.regularMedicineBpLayout.getVisibility() != 8) {
				activity.regularMedicineBpLayout.setVisibility(View.GONE);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 0) {
				activity.noRegularMedicineBpLayout.setVisibility(View.VISIBLE);
			}
			// EditRegisterBpClickListener sends this value as bpMedRegular only while
			// haveSysMedicineRadio is checked.
			activity.regularMedicineState = 0;//不规律服药控制血压
		}
	}
}

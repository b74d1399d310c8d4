/*
 * On check, sets bpType to 1, shows haveMedicineLayout and hides normalOrLowLayout and
 * regularMedicineLayout; the reading layouts and the medication radios are left as they are.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpTypeOneCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpTypeOneCheckListener(EditRegisterBpActivity activity) { this.activity = activity; }
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// EditRegisterBpClickListener returns bpType as infoBPSituation in both of its result
			// paths.
			activity.bpType = 1;
			if (activity.normalOrLowLayout.getVisibility() != 8) {
				activity.normalOrLowLayout.setVisibility(View.GONE);
			}
			if (activity.haveMedicineLayout.getVisibility() != 0) {
				activity.haveMedicineLayout.setVisibility(View.VISIBLE);
			}
			if (activity.regularMedicineLayout.getVisibility() != 8) {
				activity.regularMedicineLayout.setVisibility(View.GONE);
			}
		}
	}
}

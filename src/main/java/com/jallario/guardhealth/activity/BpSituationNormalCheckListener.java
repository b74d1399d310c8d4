/*
 * On check, unchecks noRegularSysMedicineRadio, shows regularMedicineBpLayout, hides
 * noRegularMedicineBpLayout and sets regularMedicineState to 1, the counterpart of
 * BpSituationHighCheckListener.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class BpSituationNormalCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final EditRegisterBpActivity activity;
	BpSituationNormalCheckListener(EditRegisterBpActivity activity) { this.activity = activity; }
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.noRegularSysMedicineRadio.isChecked()) {
				activity.noRegularSysMedicineRadio.setChecked(false);
			}
			if (activity.regularMedicineBpLayout.getVisibility() != 0) {
				activity.regularMedicineBpLayout.setVisibility(View.VISIBLE);
			}
			if (activity.noRegularMedicineBpLayout.getVisibility() != 8) {
				activity.noRegularMedicineBpLayout.setVisibility(View.GONE);
			}
			// This value reaches the result as bpMedRegular only when haveSysMedicineRadio is
			// checked; otherwise it is not sent.
			activity.regularMedicineState = 1;//规律服药控制血压
		}
	}
}

/*
 * Shows activity.detailLayout while the toggled box is checked and hides it when the box is
 * unchecked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class DiseaseDetailToggleListener implements CompoundButton.OnCheckedChangeListener{
	final EditDiseaseActivity activity;

	DiseaseDetailToggleListener(EditDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			activity.detailLayout.setVisibility(View.VISIBLE);
		else{
			// Checking leaves the keyboard as it is; only hiding the layout also dismisses the
			// keyboard.
			KeyboardUtil.hideKeyboard(activity,buttonView);
			activity.detailLayout.setVisibility(View.GONE);
		}
	}

}

/*
 * Makes the toggled box exclusive of diseaseCheck1 to diseaseCheck17. Checking it clears and
 * disables all seventeen boxes and hides activity.detailLayout. Unchecking it only re-enables
 * them, so they stay unchecked and the layout stays hidden until the user acts again.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class DiseaseNoneCheckListener implements CompoundButton.OnCheckedChangeListener{
	final EditDiseaseActivity activity;
	DiseaseNoneCheckListener(EditDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		KeyboardUtil.hideKeyboard(activity, buttonView);
		if (isChecked) {
			// Each setChecked(false) on a box that was checked fires that box's own change
			// listener, so any listener that tracks selectedDiseases drops its label here. Boxes
			// that were already unchecked fire nothing.
			activity.diseaseCheck1.setChecked(false);
			activity.diseaseCheck2.setChecked(false);
			activity.diseaseCheck3.setChecked(false);
			activity.diseaseCheck4.setChecked(false);
			activity.diseaseCheck5.setChecked(false);
			activity.diseaseCheck6.setChecked(false);
			activity.diseaseCheck7.setChecked(false);
			activity.diseaseCheck8.setChecked(false);
			activity.diseaseCheck9.setChecked(false);
			activity.diseaseCheck10.setChecked(false);
			activity.diseaseCheck11.setChecked(false);
			activity.diseaseCheck12.setChecked(false);
			activity.diseaseCheck13.setChecked(false);
			activity.diseaseCheck14.setChecked(false);
			activity.diseaseCheck15.setChecked(false);
			activity.diseaseCheck16.setChecked(false);
			activity.diseaseCheck17.setChecked(false);
			
			// The detail panel is hidden directly here; unchecking this box later does not show it
			// again.
			activity.detailLayout.setVisibility(View.GONE);
			
			// Disabling comes after the boxes are cleared, so they end both unchecked and
			// untouchable while this box stays checked.
			activity.diseaseCheck1.setEnabled(false);
			activity.diseaseCheck2.setEnabled(false);
			activity.diseaseCheck3.setEnabled(false);
			activity.diseaseCheck4.setEnabled(false);
			activity.diseaseCheck5.setEnabled(false);
			activity.diseaseCheck6.setEnabled(false);
			activity.diseaseCheck7.setEnabled(false);
			activity.diseaseCheck8.setEnabled(false);
			activity.diseaseCheck9.setEnabled(false);
			activity.diseaseCheck10.setEnabled(false);
			activity.diseaseCheck11.setEnabled(false);
			activity.diseaseCheck12.setEnabled(false);
			activity.diseaseCheck13.setEnabled(false);
			activity.diseaseCheck14.setEnabled(false);
			activity.diseaseCheck15.setEnabled(false);
			activity.diseaseCheck16.setEnabled(false);
			activity.diseaseCheck17.setEnabled(false);
		} else {
			// Re-enabling restores input only; earlier checks and their selectedDiseases entries
			// are not brought back.
			activity.diseaseCheck1.setEnabled(true);
			activity.diseaseCheck2.setEnabled(true);
			activity.diseaseCheck3.setEnabled(true);
			activity.diseaseCheck4.setEnabled(true);
			activity.diseaseCheck5.setEnabled(true);
			activity.diseaseCheck6.setEnabled(true);
			activity.diseaseCheck7.setEnabled(true);
			activity.diseaseCheck8.setEnabled(true);
			activity.diseaseCheck9.setEnabled(true);
			activity.diseaseCheck10.setEnabled(true);
			activity.diseaseCheck11.setEnabled(true);
			activity.diseaseCheck12.setEnabled(true);
			activity.diseaseCheck13.setEnabled(true);
			activity.diseaseCheck14.setEnabled(true);
			activity.diseaseCheck15.setEnabled(true);
			activity.diseaseCheck16.setEnabled(true);
			activity.diseaseCheck17.setEnabled(true);
		}
	}

}

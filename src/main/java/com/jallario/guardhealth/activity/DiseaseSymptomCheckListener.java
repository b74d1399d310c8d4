/*
 * Mirrors checkbox diseaseCheck8 into activity.selectedDiseases by its label text: checking adds
 * the text, unchecking removes it, and the soft keyboard is hidden on every change.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class DiseaseSymptomCheckListener implements CompoundButton.OnCheckedChangeListener{
	final EditDiseaseActivity activity;
	DiseaseSymptomCheckListener(EditDiseaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		KeyboardUtil.hideKeyboard(activity, buttonView);
        if(isChecked) {
        	activity.selectedDiseases.add(activity.diseaseCheck8.getText().toString());
        } else {
        	activity.selectedDiseases.remove(activity.diseaseCheck8.getText().toString());
        }
	}

}

/*
 * Mirrors checkbox diseaseCheck10 into activity.selectedDiseases, using its label text as the
 * entry: checking adds the text, unchecking removes it, and the soft keyboard is hidden on every
 * change.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class DiseaseOtherCheckListener implements CompoundButton.OnCheckedChangeListener{
    final EditDiseaseActivity activity;
    DiseaseOtherCheckListener(EditDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if(isChecked) {
            activity.selectedDiseases.add(activity.diseaseCheck10.getText().toString());
        } else {
            activity.selectedDiseases.remove(activity.diseaseCheck10.getText().toString());
        }
    }

}

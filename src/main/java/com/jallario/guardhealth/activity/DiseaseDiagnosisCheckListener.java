/*
 * Mirrors checkbox diseaseCheck14 into activity.selectedDiseases, using its label text as the
 * entry: checking adds the text, unchecking removes it, and the soft keyboard is hidden on every
 * change.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class DiseaseDiagnosisCheckListener implements CompoundButton.OnCheckedChangeListener{
    final EditDiseaseActivity activity;
    DiseaseDiagnosisCheckListener(EditDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if(isChecked) {
            activity.selectedDiseases.add(activity.diseaseCheck14.getText().toString());
        } else {
            activity.selectedDiseases.remove(activity.diseaseCheck14.getText().toString());
        }
    }

}

/*
 * Mirrors checkbox familyCheck3 into activity.selectedTags, using its label text as the entry:
 * checking adds the text, unchecking removes it, and the soft keyboard is hidden on every change.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class FamilyDiseaseThirdTagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditFamilyDiseaseActivity activity;
    FamilyDiseaseThirdTagCheckListener(EditFamilyDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if (isChecked) {
            activity.selectedTags.add(activity.familyCheck3.getText().toString());
        } else {
            activity.selectedTags.remove(activity.familyCheck3.getText().toString());
        }
    }
}

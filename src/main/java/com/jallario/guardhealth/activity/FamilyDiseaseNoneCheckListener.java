/*
 * Makes the toggled box exclusive of familyCheck1 to familyCheck5. Checking it clears and disables
 * all five boxes and hides the free-text field. Unchecking it only re-enables them, leaving them
 * unchecked and the field hidden.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class FamilyDiseaseNoneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditFamilyDiseaseActivity activity;
    FamilyDiseaseNoneCheckListener(EditFamilyDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if (isChecked) {
            // Each box that changes from checked fires its own change listener, so tag listeners
            // on those boxes drop their labels from selectedTags.
            activity.familyCheck1.setChecked(false);
            activity.familyCheck2.setChecked(false);
            activity.familyCheck3.setChecked(false);
            activity.familyCheck4.setChecked(false);
            activity.familyCheck5.setChecked(false);

            // Hiding the field also keeps its text out of the result, because the add handler
            // reads it only while it is visible.
            activity.otherInput.setVisibility(View.GONE);

            activity.familyCheck1.setEnabled(false);
            activity.familyCheck2.setEnabled(false);
            activity.familyCheck3.setEnabled(false);
            activity.familyCheck4.setEnabled(false);
            activity.familyCheck5.setEnabled(false);
        } else {
            activity.familyCheck1.setEnabled(true);
            activity.familyCheck2.setEnabled(true);
            activity.familyCheck3.setEnabled(true);
            activity.familyCheck4.setEnabled(true);
            activity.familyCheck5.setEnabled(true);
        }
    }

}

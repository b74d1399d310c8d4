/*
 * Adds the first allergy check box's label to the shared allergyList when the box is ticked and
 * removes it when the box is cleared. AllergyClickListener later joins this list into its result.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

/**
 * Keeps the allergy list in sync with the first allergy check box.
 */
class FirstAllergyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EditAllergyActivity activity;

    FirstAllergyCheckListener(EditAllergyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.allergyList.add(activity.penicillinCb.getText().toString());
        } else {
            // Removal looks up the same label text that was added, so the label must not change
            // while the screen is open.
            activity.allergyList.remove(activity.penicillinCb.getText().toString());
        }
    }
}

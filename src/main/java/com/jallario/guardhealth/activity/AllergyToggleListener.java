package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener for the "none" option on the allergy screen.
 * When it is checked, the other check boxes are cleared and disabled
 * (and enabled again when it is unchecked).
 */
class AllergyToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EditAllergyActivity activity;

    AllergyToggleListener(EditAllergyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Boxes are unchecked before they are disabled. setChecked fires each box's change
            // listener, so clearing a box here also runs that listener.
            activity.penicillinCb.setChecked(false);
            activity.sulfaCb.setChecked(false);
            activity.streptomycinCb.setChecked(false);
            activity.otherCb.setChecked(false);
            activity.otherEdit.setVisibility(View.GONE);

            activity.penicillinCb.setEnabled(false);
            activity.sulfaCb.setEnabled(false);
            activity.streptomycinCb.setEnabled(false);
            activity.otherCb.setEnabled(false);
        } else {
            // Unchecking only re-enables the boxes. Earlier choices are not restored.
            activity.penicillinCb.setEnabled(true);
            activity.sulfaCb.setEnabled(true);
            activity.streptomycinCb.setEnabled(true);
            activity.otherCb.setEnabled(true);
        }
    }
}

package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Toggles visibility of the "other" text field on the allergy screen.
 * The field is used for manual entry.
 */
class AllergyOtherVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final EditAllergyActivity activity;

    AllergyOtherVisibilityListener(EditAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.otherEdit.setVisibility(View.VISIBLE);
        } else {
            // Hiding the field does not clear the typed text. AllergyClickListener ignores that
            // text while otherCb is unchecked.
            activity.otherEdit.setVisibility(View.GONE);
        }
    }
}

/*
 * Reacts to the mode switch. Checking it unchecks, disables and hides haveSysCb, haveDiaCb and
 * takeMedicineLayout, and unchecking it enables the two boxes again.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class AdjustParamsModeListener implements CompoundButton.OnCheckedChangeListener {
    final AdjustParamsActivity activity;

    AdjustParamsModeListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.haveSysCb.setChecked(false);
            activity.haveDiaCb.setChecked(false);
            activity.haveSysCb.setEnabled(false);
            activity.haveDiaCb.setEnabled(false);
            activity.takeMedicineLayout.setVisibility(View.GONE);
        } else {
            // Unchecking restores only the enabled state. The boxes stay unchecked and the layout
            // stays hidden until a box is checked again.
            activity.haveSysCb.setEnabled(true);
            activity.haveDiaCb.setEnabled(true);
        }
    }
}

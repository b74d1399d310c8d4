/*
 * Makes the box this listener watches exclude haveMedicineCb: checking it unchecks haveMedicineCb,
 * and unchecking it changes nothing.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class AdjustParamsWToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AdjustParamsActivity activity;

    AdjustParamsWToggleListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.haveMedicineCb.setChecked(false);
        }
    }
}

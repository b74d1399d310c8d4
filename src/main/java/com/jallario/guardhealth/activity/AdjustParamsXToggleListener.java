/*
 * Makes the box this listener watches exclude noneMedicineCb: checking it unchecks noneMedicineCb,
 * and unchecking it changes nothing.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

class AdjustParamsXToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AdjustParamsActivity activity;

    AdjustParamsXToggleListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.noneMedicineCb.setChecked(false);
        }
    }
}

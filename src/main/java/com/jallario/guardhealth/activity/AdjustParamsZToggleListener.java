/*
 * Controls takeMedicineLayout from one checkbox. Checking the box shows the layout and unchecks
 * haveDiaCb. Unchecking it hides the layout only when haveDiaCb is also unchecked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class AdjustParamsZToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AdjustParamsActivity activity;

    AdjustParamsZToggleListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.takeMedicineLayout.setVisibility(View.VISIBLE);
            activity.haveDiaCb.setChecked(false);
        } else {
            // The layout stays visible while haveDiaCb is checked, so unchecking this box alone
            // does not hide it.
            if (!activity.haveDiaCb.isChecked())
                activity.takeMedicineLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Controls takeMedicineLayout from one checkbox. Checking the box unchecks haveSysCb and shows the
 * layout. Unchecking it hides the layout only when haveSysCb is also unchecked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class AdjustParamsYToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AdjustParamsActivity activity;

    AdjustParamsYToggleListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.haveSysCb.setChecked(false);
            activity.takeMedicineLayout.setVisibility(View.VISIBLE);
        } else {
            // The layout stays visible while haveSysCb is checked, so unchecking this box alone
            // does not hide it.
            if (!activity.haveSysCb.isChecked())
                activity.takeMedicineLayout.setVisibility(View.GONE);
        }
    }
}

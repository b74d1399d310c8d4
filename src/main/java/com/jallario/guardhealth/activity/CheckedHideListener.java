/*
 * Clears the medication section of EditRegisterBpActivity when its hide option is checked: bpType
 * becomes 4, every medication-related layout is hidden and all four medication radios are
 * unchecked. Unchecking the option does nothing here, so whatever restores the layouts lies
 * elsewhere.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

    /**
     * @brief 药物隐藏的监听
     */
    class CheckedHideListener implements CompoundButton.OnCheckedChangeListener {

        CheckedHideListener(EditRegisterBpActivity act) {
            activity  = act;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                activity.bpType = 4;
                // Each layout is hidden only when it is not already GONE; the end state is the
                // same either way.
                if (activity.normalOrLowLayout.getVisibility() != View.GONE) {
                    activity.normalOrLowLayout.setVisibility(View.GONE);
                }
                if (activity.haveMedicineLayout.getVisibility() != View.GONE) {
                    activity.haveMedicineLayout.setVisibility(View.GONE);
                }
                if (activity.regularMedicineBpLayout.getVisibility() != View.GONE) {
                    activity.regularMedicineBpLayout.setVisibility(View.GONE);
                }
                if (activity.noRegularMedicineBpLayout.getVisibility() != View.GONE) {
                    activity.noRegularMedicineBpLayout.setVisibility(View.GONE);
                }
                if (activity.regularMedicineLayout.getVisibility() != View.GONE) {
                    activity.regularMedicineLayout.setVisibility(View.GONE);
                }

                // Clearing the radios keeps a medication answer given earlier from staying
                // selected while its section is hidden.
                activity.haveSysMedicineRadio.setChecked(false);
                activity.noSysMedicineRadio.setChecked(false);
                activity.regularSysMedicineRadio.setChecked(false);
                activity.noRegularSysMedicineRadio.setChecked(false);
            }
        }
        final EditRegisterBpActivity activity;
    }

/*
 * Shows activity.otherInput while the toggled box is checked. When the box is unchecked, the field
 * and the soft keyboard are hidden, and the field's text is then left out of the returned tags.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class FamilyDiseaseOtherToggleListener implements CompoundButton.OnCheckedChangeListener{
    final EditFamilyDiseaseActivity activity;
    FamilyDiseaseOtherToggleListener(EditFamilyDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.otherInput.setVisibility(View.VISIBLE);
        } else {
            activity.otherInput.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(activity,buttonView);
        }
    }

}

/*
 * Keeps option five's label in the disease screen's shared selectedOptions, adding it when checked
 * and removing it when unchecked. EditDiseaseClickListener later joins that list.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class EditDiseaseOptionFiveListener implements CompoundButton.OnCheckedChangeListener{

    final EditDiseaseActivity activity;


    EditDiseaseOptionFiveListener(EditDiseaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The soft keyboard is hidden on every toggle, before the list changes.
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if (isChecked){
            activity.selectedOptions.add(activity.optionFiveBox.getText().toString());
        }else{
            activity.selectedOptions.remove(activity.optionFiveBox.getText().toString());
        }

    }
}

/*
 * Tracks option one: its label goes into the activity's selectedOptions while checked and is
 * removed when unchecked. That shared list is what the add handler joins.
 */
package com.jallario.guardhealth.activity;

import android.widget.CompoundButton;

import com.jallario.gh.util.KeyboardUtil;

class EditDiseaseOptionOneListener implements CompoundButton.OnCheckedChangeListener {

    final EditDiseaseActivity activity;


    EditDiseaseOptionOneListener(EditDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Any toggle first hides the soft keyboard, then updates the list.
        KeyboardUtil.hideKeyboard(activity, buttonView);
        if (isChecked) {
            activity.selectedOptions.add(activity.optionOneBox.getText().toString());
        } else {
            activity.selectedOptions.remove(activity.optionOneBox.getText().toString());
        }

    }
}

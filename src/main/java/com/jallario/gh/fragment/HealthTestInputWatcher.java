/*
 * Sets the maximum length of the preview fragment's waist field from its text. Whole numbers get
 * three characters, and once a "." appears the limit becomes four. Only onTextChanged acts; the
 * other two callbacks are empty.
 */
package com.jallario.gh.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

class HealthTestInputWatcher implements TextWatcher {
    final HealthTestPreviewFragment fragment;
    InputFilter[] shortFilters;
    InputFilter[] longFilters;

    HealthTestInputWatcher(HealthTestPreviewFragment fragment) {
        this.fragment = fragment;
        shortFilters = new InputFilter[1];
        shortFilters[0] = new InputFilter.LengthFilter(3);

        longFilters = new InputFilter[1];
        longFilters[0] = new InputFilter.LengthFilter(4);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "85" keeps the 3-character filter, and typing "85." switches to 4, which
        // allows "85.5".
        if (s.toString().contains(".")) {
            fragment.waistEdit.setFilters(longFilters);
        } else {
            fragment.waistEdit.setFilters(shortFilters);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

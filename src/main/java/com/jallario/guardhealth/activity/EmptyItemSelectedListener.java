/*
 * Spinner selection listener for the edit activity that ignores both a new selection and a cleared
 * one, so attaching it makes choices without any side effect.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MyInforEditActivity activity;

    EmptyItemSelectedListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

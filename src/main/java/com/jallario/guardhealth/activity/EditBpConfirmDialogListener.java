/*
 * Dialog button handler that puts the systolic and diastolic strings captured at construction into
 * the result of the blood pressure activity, reached through the held click listener, and then
 * closes that activity. It does not look at which button was pressed.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;

class EditBpConfirmDialogListener implements DialogInterface.OnClickListener {

    final EditBpClickListener bpListener;
    private final String systolic;
    private final String diastolic;

    EditBpConfirmDialogListener(EditBpClickListener listener, String sys, String dia) {
        bpListener = listener;
        systolic = sys;
        diastolic = dia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent();
        intent.putExtra("systolic", systolic);
        intent.putExtra("diastolic", diastolic);
        bpListener.activity.setResult(bpListener.activity.RESULT_OK, intent);
        bpListener.activity.finish();
    }
}

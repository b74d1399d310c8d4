/*
 * Dialog button handler that calls performClick on the activity's scanLayout view, which runs that
 * view's click handling again.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class EditCircleScanRetryDialogListener implements DialogInterface.OnClickListener{
    final EditCircleScanActivity activity;
    EditCircleScanRetryDialogListener(EditCircleScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scanLayout.performClick();
    }
}

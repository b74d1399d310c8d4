/*
 * Handles the confirm button of the abandon-registration dialog. It finishes the edit activity,
 * which ends registration, and then dismisses the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MyInforEditClickListener clickListener;

    ExitConfirmListener(MyInforEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.activity.finish();
        dialog.dismiss();
    }
}

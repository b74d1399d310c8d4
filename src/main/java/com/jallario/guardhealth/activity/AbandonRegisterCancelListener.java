/*
 * Handles the cancel button of the abandon-registration dialog by only dismissing the dialog, so
 * the edit page stays open and registration can go on.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class AbandonRegisterCancelListener implements DialogInterface.OnClickListener {
    final MyInforEditClickListener clickListener;

    AbandonRegisterCancelListener(MyInforEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

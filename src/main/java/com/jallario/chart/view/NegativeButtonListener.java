/*
 * Calls the builder's negative-button listener with the dialog and -2
 * (DialogInterface.BUTTON_NEGATIVE), then dismisses the dialog. That listener must be set, and it
 * runs while the dialog is still showing.
 */
package com.jallario.chart.view;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final SelfDefineAlertDialog.Builder builder;
    private final SelfDefineAlertDialog dialog;


    NegativeButtonListener(SelfDefineAlertDialog.Builder builder, SelfDefineAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        builder.negativeButtonClickListener.onClick(dialog, -2);
        dialog.dismiss();
    }
}

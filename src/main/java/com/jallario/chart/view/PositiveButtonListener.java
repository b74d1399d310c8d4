/*
 * Passes the dialog and -1, the value of DialogInterface.BUTTON_POSITIVE, to the builder's
 * positive listener, which must not be null, then dismisses the dialog.
 */
package com.jallario.chart.view;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final SelfDefineAlertDialog.Builder builder;
    private final SelfDefineAlertDialog dialog;


    PositiveButtonListener(SelfDefineAlertDialog.Builder builder, SelfDefineAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        builder.positiveButtonClickListener.onClick(dialog, -1);
        dialog.dismiss();
    }
}

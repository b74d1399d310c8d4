/*
 * Calls the builder's sure listener with the dialog and button code -1, then dismisses the dialog.
 * That listener is called without a null check, so it must be set before a click.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义dialog确定按钮监听类
 *
 */
class DialogConfirmListener implements View.OnClickListener {

    final SelfDefineAlertDialogV2.Builder builder;
    private final SelfDefineAlertDialogV2 dialog;

    DialogConfirmListener(SelfDefineAlertDialogV2.Builder builder, SelfDefineAlertDialogV2 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.sureListener.onClick(dialog, -1);
        dialog.dismiss();
    }

}

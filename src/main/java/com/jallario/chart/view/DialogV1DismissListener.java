/*
 * Dismisses the given SelfDefineDialogV1 when clicked; its listener is not told.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义dialog按钮监听类
 *
 */
class DialogV1DismissListener implements View.OnClickListener {

    final SelfDefineDialogV1 dialog;

    DialogV1DismissListener(SelfDefineDialogV1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}

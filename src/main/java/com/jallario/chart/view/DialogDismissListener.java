/*
 * Dismisses the SelfDefineDialog on each click and reports nothing to its listener.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义dialog按钮监听类
 *
 */
class DialogDismissListener implements View.OnClickListener {

    final SelfDefineDialog dialog;

    DialogDismissListener(SelfDefineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}

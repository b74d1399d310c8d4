/*
 * Reports code 1, the cancel button, to the dialog's listener if one is set. This listener does
 * not dismiss the dialog.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义dialog取消监听类
 *
 */
class DialogNegativeListener implements View.OnClickListener {

    final SelfDefineDialog dialog;

    DialogNegativeListener(SelfDefineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onResponse(1, null); //对应取消键
        }
    }

}

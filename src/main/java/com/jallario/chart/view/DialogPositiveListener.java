/*
 * Reports code 0, the confirm button, to the dialog's listener if one is set. The dialog is not
 * dismissed here.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义dialog监听类
 *
 */
class DialogPositiveListener implements View.OnClickListener {

    final SelfDefineDialog dialog;

    DialogPositiveListener(SelfDefineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onResponse(0, null);//对应确定键
        }
    }

}

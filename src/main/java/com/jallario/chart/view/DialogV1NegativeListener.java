/*
 * Reports code 1, the cancel button, to the SelfDefineDialogV1 listener when one is set, without
 * dismissing the dialog.
 */
package com.jallario.chart.view;

import android.view.View;

class DialogV1NegativeListener implements View.OnClickListener {

    final SelfDefineDialogV1 dialog;

    DialogV1NegativeListener(SelfDefineDialogV1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onResponse(1, null); //对应取消键
    }

}

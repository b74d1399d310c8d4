/*
 * Reports code 0, the confirm button, to the SelfDefineDialogV1 listener when one is set, without
 * dismissing the dialog.
 */
package com.jallario.chart.view;

import android.view.View;

class DialogV1PositiveListener implements View.OnClickListener {

    final SelfDefineDialogV1 dialog;

    DialogV1PositiveListener(SelfDefineDialogV1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onResponse(0, null);//对应确定键
    }

}

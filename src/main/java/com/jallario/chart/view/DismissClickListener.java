/*
 * Click handler whose only action is to dismiss its MeasureNoNetworkDialog.
 */
package com.jallario.chart.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MeasureNoNetworkDialog dialog;
    DismissClickListener(MeasureNoNetworkDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}

/*
 * Sends code 2 with an empty string for the file dialog's third option, then closes the dialog;
 * the listener must be set.
 */
package com.jallario.chart.view;

import android.view.View;

class ChooseFileThirdListener implements View.OnClickListener
{
    final ChunyuChooseFileDialog popup;
 
    ChooseFileThirdListener(ChunyuChooseFileDialog p) { popup = p; }
 
    public void onClick(View v) {
        popup.listener.onResponse(2, "");
        popup.dismiss();
    }
}

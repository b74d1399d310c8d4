/*
 * Sends code 1 with an empty string for the file dialog's second option, then closes the dialog;
 * the listener must be set.
 */
package com.jallario.chart.view;

import android.view.View;

class ChooseFileSecondListener implements View.OnClickListener
{
    final ChunyuChooseFileDialog popup;
 
    ChooseFileSecondListener(ChunyuChooseFileDialog p) { popup = p; }
 
    public void onClick(View v) {
        popup.listener.onResponse(1, "");
        popup.dismiss();
    }
}

/*
 * Sends code 0 with an empty string for the file dialog's first option, then closes the dialog.
 */
package com.jallario.chart.view;

import android.view.View;

class ChooseFileFirstListener implements View.OnClickListener
{
    final ChunyuChooseFileDialog popup;
 
    ChooseFileFirstListener(ChunyuChooseFileDialog p) { popup = p; }
 
    public void onClick(View v) { 
        // With no listener set, the click does nothing and the dialog stays open.
        if (popup.listener != null) {
            popup.listener.onResponse(0, "");
            popup.dismiss();
        }
    }
}

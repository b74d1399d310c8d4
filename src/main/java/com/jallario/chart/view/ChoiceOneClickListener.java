/*
 * Handles the first choice of SexPicChoosePopup. In sex mode (type 1) it sends code 1 with "男",
 * and in any other mode it sends code 101 with no text; either way it then closes the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class ChoiceOneClickListener implements View.OnClickListener
{
    final SexPicChoosePopup popup;
 
    ChoiceOneClickListener(SexPicChoosePopup p) { popup = p; }
 
    public void onClick(View v) {
        if (popup.type == 1) {
            popup.listener.onResponse(1, "男");
        } else {
            popup.listener.onResponse(101, null);
        }
        popup.dismiss();
    }
}

/*
 * Handles the second choice of SexPicChoosePopup. In sex mode (type 1) it sends code 1 with "女",
 * and in any other mode it sends code 100 with no text; either way it then closes the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class ChoiceTwoClickListener implements View.OnClickListener
{
    final SexPicChoosePopup popup;
 
    ChoiceTwoClickListener(SexPicChoosePopup p) { popup = p; }
 
    public void onClick(View v) { 
        if (popup.type == 1) {
            popup.listener.onResponse(1, "女");
        } else {
            popup.listener.onResponse(100, null);
        }
        popup.dismiss();
    }
}

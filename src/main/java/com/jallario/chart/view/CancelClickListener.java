/*
 * Closes the owning SexPicChoosePopup without calling its callback; the popup's own dismiss
 * restores the activity window's full opacity.
 */
package com.jallario.chart.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final SexPicChoosePopup popup;
 
    CancelClickListener(SexPicChoosePopup p) { popup = p; }
 
    public void onClick(View v) {       
        popup.dismiss();
    }
}

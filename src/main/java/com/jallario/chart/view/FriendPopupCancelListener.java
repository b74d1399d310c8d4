/*
 * Click handler for the cancel row: it dismisses the popup without reporting any code to the
 * listener.
 */
package com.jallario.chart.view;

import android.view.View;

class FriendPopupCancelListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    FriendPopupCancelListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.dismiss();
    }
}

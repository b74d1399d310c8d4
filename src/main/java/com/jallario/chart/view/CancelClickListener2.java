package com.jallario.chart.view;

import android.view.View;

/**
 * Closes the popup without sending any response code to the listener.
 */
class CancelClickListener2 implements View.OnClickListener {

    final FriendOperationPopup popup;
    CancelClickListener2(FriendOperationPopup popup1) {
        popup = popup1;
    }

    public void onClick(View v)
    {
        popup.dismiss();
    }
}

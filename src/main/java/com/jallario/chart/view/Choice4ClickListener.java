/*
 * Click handler that reports code 3 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class Choice4ClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    Choice4ClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(3, null);
        popup.dismiss();
    }
}

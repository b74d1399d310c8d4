/*
 * Click handler that reports code 5 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class Choice6ClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    Choice6ClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(5, null);
        popup.dismiss();
    }
}

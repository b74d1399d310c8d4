/*
 * Click handler that reports code 2 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class Choice3ClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    Choice3ClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(2, null);
        popup.dismiss();
    }
}

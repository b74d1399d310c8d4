/*
 * Click handler that reports code 1 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class Choice2ClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    Choice2ClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(1, null);
        popup.dismiss();
    }
}

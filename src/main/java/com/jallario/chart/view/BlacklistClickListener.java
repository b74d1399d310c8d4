/*
 * Click handler that reports code 4 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class BlacklistClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    BlacklistClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(4, null);
        popup.dismiss();
    }
}

/*
 * Click handler that reports code 0 with a null payload to the owning FriendOperationPopup's
 * listener, then dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class SuperFriendClickListener implements View.OnClickListener {

    final FriendOperationPopup popup;
    SuperFriendClickListener(FriendOperationPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.listener.onResponse(0, null);
        popup.dismiss();
    }
}

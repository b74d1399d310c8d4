/*
 * Runs 2000 ms after a share choice. It closes the sharing dialog, hides the title bar's right
 * text and shows the share button.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ShareDismissTask implements Runnable {
    final ShareResponseListener listener;

    ShareDismissTask(ShareResponseListener shareResponseListener) {
        this.listener = shareResponseListener;
    }

    @Override
    public void run() {
        this.listener.activity.dialog.dismiss();
        this.listener.activity.rightText.setVisibility(View.GONE);
        this.listener.activity.rightButton.setVisibility(View.VISIBLE);
    }
}

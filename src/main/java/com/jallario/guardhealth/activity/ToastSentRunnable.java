/*
 * Runnable run on the UI thread for result code 1 of the friend-request call, showing a short sent
 * message.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

class ToastSentRunnable implements Runnable {
    final FriendDetailResponseListener parent;

    ToastSentRunnable(FriendDetailResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "好友申请已发送", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the network_server_socket_time string as a short toast on the friend-message activity.
 * MessageFriendCallback posts it to the UI thread for result code 2.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class ToastRunnable implements Runnable {
    
    final MessageFriendCallback parent;
    
    ToastRunnable(MessageFriendCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        Toast.makeText(parent.activity, parent.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
    }
    
}

/*
 * Runnable run on the UI thread for result code 2 of the friend-request call, showing the
 * network_server_socket_time string resource as a short toast.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class ToastTimeoutRunnable implements Runnable {
    final FriendDetailResponseListener parent;

    ToastTimeoutRunnable(FriendDetailResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, 
            parent.activity.getString(R.string.network_server_socket_time), 
            Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports a server socket timeout with a short toast on AddFriendRequestCallback's activity. It
 * then dismisses that activity's progressDialog only if the dialog exists and is showing, so a
 * missing or closed dialog is skipped.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class SocketTimeoutRunnable implements Runnable {
    final AddFriendRequestCallback owner;

    SocketTimeoutRunnable(AddFriendRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.activity, this.owner.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

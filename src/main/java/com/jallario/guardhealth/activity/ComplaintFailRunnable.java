/*
 * Runs on the UI thread after a failed complaint request. It dismisses the loading dialog if one
 * is showing and shows the network timeout toast.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class ComplaintFailRunnable implements Runnable {

    final ComplaintResponseHandler owner;

    ComplaintFailRunnable(ComplaintResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The null and isShowing checks let this run safely even when no dialog was created or the
        // dialog was already closed.
        if (null != owner.activity.loadingDialog && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(owner.activity, owner.activity.
                getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
    }
}

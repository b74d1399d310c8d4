/*
 * Runnable that StartResponseHandler posts when the response code is 2. It opens LoginActivity
 * tagged as coming from StartActivity, shows the network_server_socket_time message, and finishes
 * the start screen.
 */
package com.jallario.gh;

import android.content.Intent;

import com.jallario.guardhealth.activity.LoginActivity;

class NetworkErrorRedirect implements Runnable {
    final StartResponseHandler owner;

    NetworkErrorRedirect(StartResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        intent.putExtra("from", "StartActivity");
        owner.activity.startActivity(intent);
        owner.activity.showToast(owner.activity.getString(R.string.network_server_socket_time));
        owner.activity.finish();
    }
}

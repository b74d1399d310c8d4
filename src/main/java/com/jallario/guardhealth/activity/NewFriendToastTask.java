/*
 * Shows the network-timeout toast for NewFriendResponseListener. It reaches the activity through
 * that owner and runs on the UI thread because it is posted with runOnUiThread.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.R;

class NewFriendToastTask implements Runnable{
	final NewFriendResponseListener owner;
	NewFriendToastTask(NewFriendResponseListener obj) {owner=obj;}
	public void run() {
		Toast.makeText(owner.activity, owner.activity.getString(R.string.network_server_socket_time), 
				Toast.LENGTH_SHORT).show();						
	}
}

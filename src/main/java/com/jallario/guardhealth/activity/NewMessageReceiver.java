package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new message came (broadcast com.jallario.gh.receivenewmesg): counts the friend requests again and updates the red dot.
 */
class NewMessageReceiver extends BroadcastReceiver {
	final FriendListActivity activity;

	NewMessageReceiver(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.jallario.gh.receivenewmesg".equals(intent.getAction())) {
			activity.registerMessageListener();
		}
	}
}

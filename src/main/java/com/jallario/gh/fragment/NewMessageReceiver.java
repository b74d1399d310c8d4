package com.jallario.gh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new message has arrived (broadcast com.jallario.gh.receivenewmesg): the Mine page counts its
 * unread messages again.
 */
class NewMessageReceiver extends BroadcastReceiver {
	final MineFragment fragment;

	NewMessageReceiver(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.jallario.gh.receivenewmesg".equals(intent.getAction()) && fragment.isAdded()) {
			fragment.refreshMessages();
		}
	}
}

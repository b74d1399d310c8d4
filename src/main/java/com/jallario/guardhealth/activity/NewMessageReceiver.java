package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 来了新消息（广播 com.jallario.gh.receivenewmesg）：重新数一遍好友请求，更新红点。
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

/*
 * Reloads the new-friend list whenever the new-message broadcast arrives, including the broadcast
 * NewFriendHandler sends after an accept.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallario.gh.base.TraceLog;

class NewFriendReceiver extends BroadcastReceiver{
	final NewFriendActivity activity;
	NewFriendReceiver(NewFriendActivity act) {activity=act;}
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored. The log line records which activity class received the
		// broadcast.
		if (action.equals("com.jallario.gh.receivenewmesg")) {
			TraceLog.logWithCaller("jdoe---" + activity.getClass() + "--receive a new message");
			activity.loadFriendList();
		}
	}
}

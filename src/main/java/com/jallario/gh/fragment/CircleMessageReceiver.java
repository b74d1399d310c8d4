/*
 * Listens for the new-message broadcast and, when the action matches, logs which activity hosts
 * the fragment and asks the fragment to refresh its circle list.
 */
package com.jallario.gh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallario.gh.base.TraceLog;

class CircleMessageReceiver extends BroadcastReceiver {
	
	final FriendMainFragment fragment;
	
	
	CircleMessageReceiver(FriendMainFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (intent.getAction().equals("com.jallario.gh.receivenewmesg")) {
			String msg="jdoe---"+fragment.getActivity().getClass()+"--receive a new message";
			TraceLog.logWithCaller(msg);
			fragment.refreshCircle(true);
		}
	}
}

/*
 * Handles the results of a friend accept request on the UI thread. Code 2 shows a network-timeout
 * toast. Code 1 marks the selected request accepted and spreads that change to the cache, the list
 * and other screens.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

class NewFriendHandler extends Handler{
	final NewFriendActivity activity;
	NewFriendHandler(NewFriendActivity act) {activity=act;}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// NewFriendAdapter shows status 2 as agreed. Read status 1 is set together with it
			// before the bean is cached under the current account.
			activity.friend.setFriendStatus(2);
			activity.friend.setReadStatus(1);
			CacheManager.getInstance(activity).updateBean(
					UserPrefs.getInstance(activity.getBaseContext()).getUserAccount(),
					9,
					activity.friend);
			// Relies on friend and selectedIndex, both set by AgreeClickListener before the
			// request.
			activity.friendAdapter.replaceAt(activity.selectedIndex);
			activity.friendAdapter.refresh();
			// NewFriendReceiver reloads the list when it receives this same action.
			activity.sendBroadcast(new Intent("com.jallario.gh.receivenewmesg"));
			activity.sendPushMessage(1);
			activity.resultChanged=true;
			break;
		default:
			break;
		}
		// Runs after every message, so the loading dialog closes on success, on timeout or on an
		// unknown code.
		if (activity.loadingDialog!=null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}

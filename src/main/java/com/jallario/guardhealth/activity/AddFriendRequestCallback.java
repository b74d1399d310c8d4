/*
 * Routes an add-friend API result onto the activity's UI thread. Result code 1 posts
 * FriendRequestTask, code 2 posts SocketTimeoutRunnable, and any other code is ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class AddFriendRequestCallback implements ApiCallback {
	
	final AddFriendRequestActivity activity;
	
	AddFriendRequestCallback(AddFriendRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int resultCode, Object obj) {
		switch (resultCode) {
			case 1: {
				activity.runOnUiThread(new FriendRequestTask(this));
				break;
			}
			case 2: {
				activity.runOnUiThread(new SocketTimeoutRunnable(this));
				break;
			}
		}
	}
	
}

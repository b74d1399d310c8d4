/*
 * Routes API callbacks for the new-friend screen onto the UI thread. Code 2 posts a timeout toast,
 * code 1 posts a refresh task, and other codes do nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class NewFriendResponseListener implements ApiCallback{
	final NewFriendActivity activity;
	NewFriendResponseListener(NewFriendActivity act) {activity=act;}
	@Override
	public void onResponse(int responseCode, Object result) {
		switch (responseCode) {
		case 2:
			activity.runOnUiThread(new NewFriendToastTask(this));
			break;

		case 1:
			activity.runOnUiThread(new NewFriendRefreshTask(this));
			break;
		}

	}
}

/*
 * Rebuilds MemberActivity's member list from a server response. The list is reset to only the
 * user's own entry, and each outcome posts a UI task: members, no data, message or error.
 * RefreshMembersTask is always posted last, and UI-thread tasks run in posting order, so the
 * appended members are in memberList before it is copied into the adapter.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


import java.util.ArrayList;

class MemberResponseCallback implements ApiCallback{
	final MemberActivity activity;

	MemberResponseCallback(MemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(int status, Object message){
		Log.i(MemberActivity.TAG, "get member response: code= " + status);
		activity.runOnUiThread(new MemberDismissDialogTask(this));
		activity.memberList.clear();
		activity.memberList.add(activity.selfMember);
		switch (status) {
		case 1:

			Log.i(MemberActivity.TAG, "get member success " + message.toString());
			try {
				// If message is not an ArrayList, the cast throws; the exception is caught and
				// shown as an unknown failure.
				ArrayList list = (ArrayList) message;
				if (list.size() > 0) {
					activity.runOnUiThread(new ShowMembersTask(this,list));
				} else {
					activity.runOnUiThread(new ShowNoDataTask(this));
				}
			} catch (Exception e) {
				Log.e(MemberActivity.TAG, e.toString());
				activity.runOnUiThread(new ShowUnknownFailTask(this));
			}
			break;
		case 2:
			activity.runOnUiThread(new ShowMessageTask(this,message));
			break;
		default:
			activity.runOnUiThread(new ShowErrorTask(this,message));
			break;
		}
		activity.runOnUiThread(new RefreshMembersTask(this));
	}
}

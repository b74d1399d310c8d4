/*
 * Receives the result of a delete request. On what 1 it shows a success toast, removes the row
 * recorded in loadedCount from circleItems and regroups the list into the adapter; on what 2 it
 * shows a timeout toast.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class DeleteResultHandler extends Handler {
	final FriendCircleActivity activity;
	DeleteResultHandler(final FriendCircleActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			Toast.makeText(activity, activity.getString(R.string.network_delete_success), Toast.LENGTH_SHORT).show();
			activity.circleItems.remove(activity.loadedCount);
			activity.circleAdapter.setData(activity.groupByFirstWord(activity.circleItems));
			activity.circleAdapter.notifyDataSetChanged();
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		}
		// Runs for every message value, so the loading dialog closes whether the delete succeeded,
		// timed out or sent an unknown code.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
}

/*
 * Handles messages on the handler's thread for AddFriendRequestActivity. what 1 runs the
 * activity's friend-request push and then its settings update. what 2 reads a JSON reply and shows
 * a toast: status 209 gets the "already requested" text, and any other status gets the network
 * error string. The loading dialog is closed after either outcome, even when parsing fails.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class AddFriendHandler extends Handler {

	final AddFriendRequestActivity activity;

	AddFriendHandler(AddFriendRequestActivity addFriendRequestActivity) {
		super();
		this.activity = addFriendRequestActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// what 1 sends the friend request and the two switches. what 2 reports the server reply held
		// in obj as JSON.
		case 1:
			activity.pushFriendRequest();
			activity.updateFriendSettings();
			break;
		case 2:
			try {
				String result = msg.obj.toString();
				// If msg.obj is not valid JSON or has no integer "status", JSONException skips the
				// toast, but the dialog below is still dismissed.
				JSONObject j = new JSONObject(result);
				int resCode = j.getInt("status");
				if (resCode == 209) {
					Toast.makeText(activity, "好友已申请", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, activity
							.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog may be null or already hidden, so both are checked before dismissing.
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Reacts to the outcome of a friend request on the owning activity. Message what 1 shows a
 * confirmation toast, closes the progress dialog and finishes the screen. Message what 2 shows the
 * timeout string and closes the dialog but keeps the screen open. Other codes are ignored.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class AddFriendRequestHandler extends Handler {
	
	
	
	AddFriendRequestHandler(AddFriendRequestActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final AddFriendRequestActivity owner;
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(owner, "好友申请已发送", Toast.LENGTH_SHORT).show();
			// The dialog is checked for null and for isShowing, so a message that arrives before
			// the dialog exists, or after it has closed, does not fail.
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			owner.finish();
			break;
		case 2:
			Toast.makeText(owner, owner.getString(R.string.network_server_socket_time),
					Toast.LENGTH_SHORT).show();
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			break;
		}
	}
}

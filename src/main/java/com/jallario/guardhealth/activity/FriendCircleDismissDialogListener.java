/*
 * Button listener for friend-circle dialogs that closes the clicked dialog, whichever button index
 * is passed.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class FriendCircleDismissDialogListener implements DialogInterface.OnClickListener {
	final FriendCircleActivity activity;
	FriendCircleDismissDialogListener(final FriendCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * "取消" in the delete dialog: only closes it.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final FriendMainFragment fragment;

	DismissClickListener(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Handles the outcome of a refresh request: what 1 dismisses the loading dialog and calls
 * loadCircle to fetch the list again, while what 2 shows a timeout toast and then dismisses the
 * dialog.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class FriendRefreshHandler extends Handler {
	
	final FriendMainFragment fragment;
	
	FriendRefreshHandler(FriendMainFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing()))
				fragment.loadingDialog.dismiss();
			fragment.loadCircle();
			break;
		case 2:
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.network_server_socket_time));
			if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing()))
				fragment.loadingDialog.dismiss();
		}
	}
}

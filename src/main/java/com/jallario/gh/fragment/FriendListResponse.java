package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.manager.ApiCallback;

/**
 * Receives the cached messages that refreshCircle asked for (code 1 with a List of MessageBean,
 * code 2 for none): the badge shows while friend requests are open. A forced refresh (a new
 * message arrived, or the friend list changed) also reloads the circle from its first page.
 */
class FriendListResponse implements ApiCallback {
	final FriendMainFragment fragment;

	FriendListResponse(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (!fragment.isAdded() || fragment.msgCountText == null) {
			return;
		}
		fragment.msgCountText.setVisibility(MessageCallback.count(code, data, true) > 0 ? View.VISIBLE : View.GONE);
		if (fragment.forceRefresh && fragment.isLoggedIn) {
			fragment.forceRefresh = false;
			fragment.pageNo = 1;
			fragment.firstLoad = true;
			fragment.loadCircle();
		}
	}
}

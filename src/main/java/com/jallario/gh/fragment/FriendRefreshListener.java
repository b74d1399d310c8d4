package com.jallario.gh.fragment;

import com.jallario.gh.ControlListener;

/**
 * Pull-to-refresh of the family circle: start() reloads from the first page, stop() loads the
 * next one. FriendListHandler reads firstLoad to replace or extend the list.
 */
class FriendRefreshListener implements ControlListener {
	final FriendMainFragment fragment;

	FriendRefreshListener(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void start() {
		fragment.firstLoad = true;
		fragment.pageNo = 1;
		fragment.loadCircle();
	}

	@Override
	public void stop() {
		fragment.firstLoad = false;
		fragment.pageNo++;
		fragment.loadCircle();
	}
}

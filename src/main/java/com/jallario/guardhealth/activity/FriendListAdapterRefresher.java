package com.jallario.guardhealth.activity;

import com.jallario.gh.adapter.helper.FriendItemTouchHelper;
import com.jallario.gh.manager.ApiCallback;

/**
 * The list's callback (a row's selection count changed): the group headers are made again.
 */
class FriendListAdapterRefresher implements ApiCallback {
	final FriendListActivity activity;
	private final FriendItemTouchHelper touchHelper;

	FriendListAdapterRefresher(FriendListActivity activity, FriendItemTouchHelper touchHelper) {
		this.activity = activity;
		this.touchHelper = touchHelper;
	}

	@Override
	public void onResponse(int code, Object data) {
		touchHelper.invalidate();
	}
}

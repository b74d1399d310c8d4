package com.jallario.guardhealth.activity;

import com.jallario.gh.adapter.helper.FriendItemTouchHelper;
import com.jallario.gh.manager.ApiCallback;

/**
 * 列表的回调（行的选中数变了）：分组头重新生成。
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

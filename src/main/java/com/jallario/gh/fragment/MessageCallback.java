package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;

import java.util.List;

/**
 * Receives the cached messages (CacheManager.loadPlanRecords): code 1 carries a List of
 * MessageBean, code 2 means none. The badge on the message row shows while any is unread.
 */
class MessageCallback implements ApiCallback {
	final MineFragment fragment;

	MessageCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (fragment.msgCountText == null) {
			return;
		}
		fragment.msgCountText.setVisibility(count(code, data, false) > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Counts the messages a badge stands for, as MainActivityV2 counts them: friend requests still
	 * open (type 1, friendStatus 1) for the family-circle page, unread messages of every other type
	 * for the Mine page.
	 */
	static int count(int code, Object data, boolean friendRequests) {
		if (code != 1 || !(data instanceof List)) {
			return 0;
		}
		int count = 0;
		for (Object item : (List) data) {
			MessageBean message = (MessageBean) item;
			boolean counted = friendRequests
					? message.getMsgType() == 1 && message.getFriendStatus() == 1
					: message.getMsgType() != 1 && message.getReadStatus() == 0;
			if (counted) {
				count++;
			}
		}
		return count;
	}
}

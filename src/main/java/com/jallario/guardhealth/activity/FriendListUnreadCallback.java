package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;

import java.util.List;

/**
 * The cached messages (CacheManager.loadPlanRecords): code 1 carries a MessageBean list, 2 none.
 * While a friend request is unhandled (msgType 1, friendStatus 1), the "新朋友" row shows a red dot.
 */
class FriendListUnreadCallback implements ApiCallback {
	final FriendListActivity activity;

	FriendListUnreadCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object data) {
		int count = 0;
		if (code == 1 && data instanceof List) {
			for (Object item : (List) data) {
				MessageBean message = (MessageBean) item;
				if (message.getMsgType() == 1 && message.getFriendStatus() == 1) {
					count++;
				}
			}
		}
		if (activity.msgCountView != null) {
			activity.msgCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}
}

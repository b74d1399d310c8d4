package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;

import java.util.List;

/**
 * 缓存的消息（CacheManager.loadPlanRecords）：code 1 带 MessageBean 列表，2 为没有。
 * 还有没处理的好友请求（msgType 1、friendStatus 1）时，"新朋友"一行显示红点。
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

package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.CacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to getMessageByReadStatus.do: code 1 carries {"result":[{id, createTime, msgType,
 * toUserId, readStatus}]}. The messages are cached under the account that loadPlanRecords reads,
 * then the page counts its unread messages again on the main thread.
 */
class UserInfoCallback implements ApiCallback, Runnable {
	final MineFragment fragment;

	UserInfoCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (code != 1 || !fragment.isAdded()) {
			return;
		}
		CacheManager cache = CacheManager.getInstance(fragment.getActivity());
		String account = UserPrefs.getInstance(fragment.getActivity()).getUserAccount();
		try {
			JSONArray result = new JSONObject(String.valueOf(data)).getJSONArray("result");
			for (int i = 0; i < result.length(); i++) {
				JSONObject item = result.getJSONObject(i);
				MessageBean bean = new MessageBean();
				bean.setMessageId(item.optInt("id"));
				bean.setCreateTime(item.optString("createTime"));
				bean.setMsgType(item.optInt("msgType"));
				bean.setToUserId(item.optString("toUserId"));
				bean.setReadStatus(item.optInt("readStatus"));
				cache.addRecord(account, bean.getType(), bean);
			}
		} catch (JSONException e) {
			Log.e(MineFragment.TAG, e.toString());
		}
		fragment.handler.post(this);
	}

	@Override
	public void run() {
		if (fragment.isAdded()) {
			fragment.refreshMessages();
		}
	}
}

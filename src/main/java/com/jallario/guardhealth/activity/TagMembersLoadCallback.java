package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑已有标签时读取亲友列表（getFriend.do），只保留 friendId 在该标签成员中的亲友，
 * 字段放法与 ChooseTagFriendResponseHandler 相同（memberServerId 在 sex，friendId 在 id，name 在 phone）。
 */
class TagMembersLoadCallback implements ApiCallback {
	final EditFriendsTagActivity activity;
	private final List memberIds;

	TagMembersLoadCallback(EditFriendsTagActivity activity, String friendIds) {
		this.activity = activity;
		this.memberIds = Arrays.asList(friendIds == null ? new String[0] : friendIds.split(","));
	}

	@Override
	public void onResponse(int type, Object obj) {
		if (type == 1) {
			try {
				JSONArray array = new JSONObject(obj.toString()).getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					if (memberIds.contains(item.getString("friendId"))) {
						HealthRecord record = new HealthRecord();
						record.setSex(item.getInt("memberServerId"));
						record.setId(item.getString("friendId"));
						record.setPhone(item.getString("name"));
						record.setBirthday(item.getString("alias"));
						activity.tags.add(record);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new TagMembersShowRunnable(this));
	}
}

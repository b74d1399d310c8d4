package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * When an existing tag is edited, reads the friend list (getFriend.do) and keeps only the friends whose friendId is among the tag's members,
 * with the fields placed as in ChooseTagFriendResponseHandler (memberServerId in sex, friendId in id, name in phone).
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

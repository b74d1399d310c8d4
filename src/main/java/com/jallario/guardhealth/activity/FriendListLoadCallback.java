package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getFriendBySuper.do's reply: super friends go first in the list (remark "%", nickname "teacher"),
 * then the ordinary friends are fetched (loadFriendList).
 */
class FriendListLoadCallback implements ApiCallback {
	final FriendListActivity activity;

	FriendListLoadCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object obj) {
		if (code != 1) {
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					activity.loadingDialog.dismiss();
					activity.showMessage(activity.getString(R.string.network_server_socket_time));
				}
			});
			return;
		}
		try {
			JSONObject reply = new JSONObject(obj.toString());
			if (reply.has("result")) {
				JSONArray array = reply.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// fields placed as on the friend picker: memberServerId in sex, friendId in id,
					// name in phone, alias in birthday.
					HealthRecord record = new HealthRecord();
					record.setSex(item.getInt("memberServerId"));
					record.setId(item.getString("friendId"));
					record.setPhone(item.getString("name"));
					record.setBirthday(item.getString("alias"));
					record.setAvatar(item.getString("tag"));
					record.setHeight(item.getInt("enableSuper"));
					record.setWeight(item.getInt("enableCircle"));
					record.setRemark("%");
					record.setNickname("teacher");
					activity.allFriends.add(record);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
				activity.loadFriendList();
			}
		});
	}
}

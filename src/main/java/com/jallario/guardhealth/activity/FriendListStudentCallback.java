package com.jallario.guardhealth.activity;

import android.text.TextUtils;

import com.jallario.gh.R;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getFriend.do's reply: ordinary friends (nickname "student") grouped by the pinyin initial of their remark (else their nickname),
 * sorted together with the super friends already loaded and shown. Super friends (enableSuper 1) are already in the list and are not repeated.
 */
class FriendListStudentCallback implements ApiCallback {
	final FriendListActivity activity;

	FriendListStudentCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Object obj) {
		String message = null;
		if (code == 1) {
			try {
				JSONObject reply = new JSONObject(obj.toString());
				JSONArray array = reply.has("result") ? reply.getJSONArray("result") : new JSONArray();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					HealthRecord record = new HealthRecord();
					record.setId(item.getString("friendId"));
					record.setPhone(item.getString("name"));
					record.setBirthday(item.getString("alias"));
					record.setSex(item.getInt("memberServerId"));
					record.setAvatar(item.getString("tag"));
					record.setHeight(item.getInt("enableSuper"));
					record.setWeight(item.getInt("enableCircle"));
					record.setPulse(item.getInt("sex"));
					record.setAge(item.getInt("black"));
					String letter = activity.friendStore.toSortLetters(TextUtils.isEmpty(record.getBirthday()) ? record.getPhone() : record.getBirthday());
					record.setRemark(TextUtils.isEmpty(letter) ? "#" : letter);
					record.setNickname("student");
					if (record.getHeight() != 1) {
						activity.allFriends.add(record);
					}
				}
				if (activity.allFriends.isEmpty()) {
					message = "当前没有任何亲友信息";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			message = activity.getString(R.string.network_server_socket_time);
		}
		final String toast = message;
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				Collections.sort(activity.allFriends, activity.friendSelection);
				activity.displayList.clear();
				activity.displayList.addAll(activity.allFriends);
				activity.updateList();
				activity.loadingDialog.dismiss();
				if (toast != null) {
					activity.showMessage(toast);
				}
			}
		});
	}
}

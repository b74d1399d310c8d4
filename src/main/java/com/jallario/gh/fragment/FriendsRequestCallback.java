package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.manager.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to getGroupWithCount.do: code 1 carries {"result":[{id, groupName, total, ...}]}. The
 * groups are read here and shown on the main thread: allFriends gets the group ids, friends the
 * names, which the audience screen sends as the post's authGroup.
 */
class FriendsRequestCallback implements ApiCallback, Runnable {
	final EditCircleScanFriendsFragment fragment;
	private final List<Integer> groupIds = new ArrayList<Integer>();
	private final List<String> labels = new ArrayList<String>();

	FriendsRequestCallback(EditCircleScanFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int code, Object data) {
		if (code != 1) {
			return;
		}
		try {
			JSONArray groups = new JSONObject(String.valueOf(data)).getJSONArray("result");
			synchronized (this) {
				groupIds.clear();
				labels.clear();
				for (int i = 0; i < groups.length(); i++) {
					JSONObject group = groups.getJSONObject(i);
					groupIds.add(group.getInt("id"));
					labels.add(group.getString("groupName"));
				}
			}
			fragment.handler.post(this);
		} catch (JSONException e) {
			Log.e("EditCircleScanFriends", e.toString());
		}
	}

	@Override
	public synchronized void run() {
		// The lists exist once the view has been made; without it there is nothing to show.
		if (fragment.friends == null || fragment.allFriends == null) {
			return;
		}
		fragment.allFriends.clear();
		fragment.allFriends.addAll(groupIds);
		fragment.friends.clear();
		fragment.friends.addAll(labels);
		fragment.adapter.notifyDataSetChanged();
	}
}

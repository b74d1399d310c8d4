package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TagFriendsListActivity extends GlobalActivity {
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private ListView friendsListView;
	List friends;
	TagGroupAdapter adapter;
	Intent intent;

	/**
	 * One listener serves both the back and the add row.
	 */
	private View.OnClickListener clickListener = new TagFriendsClickListener(this);
	private ApiCallback callback = new TagFriendsCallback(this);


	/**
	 * The user id is read from UserPrefs on every call, so each reload uses the current id. A
	 * JSONException skips the request entirely, leaving the list as it was. The reply is handed to
	 * the callback on the UI thread, as it changes the list's data.
	 */
	private void requestFriends() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("userId", UserPrefs.getInstance(this).getUserId());
			UserSession.getInstance().getGroupWithCount(jo, (type, reply) -> runOnUiThread(() -> callback.onResponse(type, reply)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reloads the groups for every request and result code, including a cancelled child, so the
	 * list always reflects the server.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		requestFriends();
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tagfriendslist);
		// The top margin view is shown only on API 19 and above.
		if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		friends = new ArrayList();
		// Built once here with extra "data" set to 0 and kept for later use.
		intent = new Intent(this, EditFriendsTagActivity.class);
		intent.putExtra("data", 0);
		adapter = new TagGroupAdapter(this);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		friendsListView = (ListView) findViewById(R.id.tagfriends_lv);
		friendsListView.setAdapter(adapter);
		friendsListView.setOnItemClickListener(new TagFriendsItemClickListener(this));
		// 获取分组
		requestFriends();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}

package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.model.HealthRecord;

/**
 * A tap on a person in the search results: opens their detail page (type 2, not yet a friend; the page offers to ask to add them).
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final AddFriendListActivity activity;

	SearchResultClickListener(AddFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthRecord record = (HealthRecord) activity.friends.get(position);
		Intent intent = new Intent(activity, FriendDetailActivity.class);
		intent.putExtra("backtv", "添加亲友");
		intent.putExtra("data", record);
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}
}

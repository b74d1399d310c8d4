package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.model.HealthRecord;

/**
 * 点搜索结果里的一个人：打开他的详情页（type 2，还不是亲友，页面上可申请添加）。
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

/*
 * Opens FriendDetailActivity for a tapped privacy member, passing the HealthRecord, a back label
 * and type 1, under request code 0.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PrivacyMemberItemClickListener implements AdapterView.OnItemClickListener{
	final PrivacyMemberActivity activity;
	PrivacyMemberItemClickListener(PrivacyMemberActivity act) {activity=act;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(activity, FriendDetailActivity.class);
			intent.putExtra("backtv", "隐私设置");
			intent.putExtra("type", 1);
			intent.putExtra("data", activity.memberAdapter.getMemberAt(position));
			// Type 3 is the black-list entry from PrivacyClickListener. This activity must have
			// been started with extras, because getExtras returns null otherwise.
			if (activity.getIntent().getExtras().getInt("type") == 3) {
				intent.putExtra("fromWhere", "black");
			}
			activity.startActivityForResult(intent, 0);
	}
}

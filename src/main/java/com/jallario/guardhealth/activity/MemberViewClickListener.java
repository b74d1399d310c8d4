package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Stores the tapped member's position in the activity's selectedIndex, then lets the activity
 * act on the tapped view (avatar: edit, delete mark: delete).
 */
class MemberViewClickListener implements View.OnClickListener {
	final MemberAdapter adapter;

	MemberViewClickListener(MemberAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v){
		// the tag holds "<id>,<position>"
		int pos = Integer.valueOf(v.getTag().toString().split(",")[1]);
		adapter.activity.selectedIndex = pos;
		adapter.activity.onMemberViewClicked(v.getId());
	}
}

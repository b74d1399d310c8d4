package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Stores the tapped member's position in the activity's selectedIndex.
 */
class MemberItemClickListener2 implements View.OnClickListener {
	final MemberAdapter adapter;

	MemberItemClickListener2(MemberAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v){
		// the tag holds "<id>,<position>"
		int pos = Integer.valueOf(v.getTag().toString().split(",")[1]);
		adapter.activity.selectedIndex = pos;
		v.getId();
	}
}

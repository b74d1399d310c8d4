/*
 * Handles the friend-circle header: back closes the screen, and a tap on the head image opens
 * FriendDetailActivity for the user in this screen's launch intent.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;

class HeadClickListener implements View.OnClickListener {
	final FriendCircleActivity activity;
	HeadClickListener(final FriendCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			activity.finish();
			break;
		case R.id.head_iv:
			Intent intent = activity.getIntent();
			Intent detailIntent = new Intent(activity, FriendDetailActivity.class);
			// The intent extras are copied into HealthRecord fields as they stand: userId to id,
			// userName to phone, alias to birthday, and sex (default 1) to pulse. The record goes
			// in as "data" with type 1 and repeat true.
			HealthRecord planBean = new HealthRecord();
			planBean.setId(intent.getStringExtra("userId"));
			planBean.setPhone(intent.getStringExtra("userName"));
			planBean.setBirthday(intent.getStringExtra("alias"));
			planBean.setPulse(intent.getIntExtra("sex", 1));
			detailIntent.putExtra("data", planBean);
			detailIntent.putExtra("type", 1);
			detailIntent.putExtra("repeat", true);
			activity.startActivity(detailIntent);
			break;
		}
	}

}

package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.friendcircle.PublishedActivity;
import com.jallario.gh.util.ClickThrottle;

class CircleClickListener implements View.OnClickListener {
	
	final MineCircleActivity activity;
	
	CircleClickListener(MineCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are ignored when ClickThrottle reports one within 500 ms, so a quick double tap
		// doesn't start the publish screen twice or finish twice.
		if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
			switch (v.getId()) {
				case R.id.back_btn: {
					activity.finish();
					break;
				}
				case R.id.publish_btn: {
					Intent intent = new Intent(activity, PublishedActivity.class);
					activity.startActivity(intent);
					break;
				}
			}
		}
	}
	
}

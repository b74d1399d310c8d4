/*
 * Handles the new-friend screen header: back closes the screen, and add opens AddFriendActivity.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class NewFriendClickListener implements View.OnClickListener{
	final NewFriendActivity activity; 
	NewFriendClickListener(NewFriendActivity act) {activity=act;}
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			Intent intent = new Intent(activity, AddFriendActivity.class);
			// Back-label text passed along to AddFriendActivity.
			intent.putExtra("backtv", "新的亲友");
			activity.startActivity(intent);
			break;

		default:
			break;
		}
	}
}

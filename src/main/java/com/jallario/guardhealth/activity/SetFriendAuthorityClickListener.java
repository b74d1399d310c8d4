/*
 * Click handler for SetFriendAuthorityActivity: a click on the back_rl view finishes the activity,
 * and any other id is ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class SetFriendAuthorityClickListener 		implements View.OnClickListener
{
	final SetFriendAuthorityActivity  activity;
	SetFriendAuthorityClickListener (SetFriendAuthorityActivity  activity){this.activity = activity;}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;

		default:
			break;
		}
	}
}

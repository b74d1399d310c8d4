/*
 * Routes the invite-code screen's clicks: the back area closes the screen and the right button
 * calls submitInviteCode. Other view ids are ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class InviteCodeClickListener implements View.OnClickListener{
	final InviteCodeActivity activity;

	InviteCodeClickListener(InviteCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			this.activity.finish();
			break;
		case R.id.right_btn:
			this.activity.submitInviteCode();
			break;
		default:
			break;
		}
	}
}

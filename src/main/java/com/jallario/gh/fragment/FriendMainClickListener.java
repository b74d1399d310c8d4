package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.guardhealth.activity.FriendListActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.MineCircleActivity;

/**
 * The family-circle screen's click listener: publish, the friend list, one's own picture and name, sign up and log in. Logged out, each goes to the login.
 */
class FriendMainClickListener implements View.OnClickListener {
	final FriendMainFragment fragment;

	FriendMainClickListener(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ClickThrottle.getInstance().isClickWithin500Ms()) {
			return;
		}
		if (!fragment.isLoggedIn) {
			fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
			return;
		}
		switch (v.getId()) {
		case R.id.add_btn:
			fragment.updateListener.load();
			break;
		case R.id.list_tv:
			// A changed friend list comes back as request 41, which refreshes the circle.
			fragment.startActivityForResult(new Intent(fragment.getActivity(), FriendListActivity.class), 41);
			break;
		case R.id.head_iv:
		case R.id.name_tv:
			fragment.startActivity(new Intent(fragment.getActivity(), MineCircleActivity.class));
			break;
		default:
			break;
		}
	}
}

package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.guardhealth.activity.FriendListActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.MineCircleActivity;

/**
 * 亲友圈页面的点击监听：发布、亲友列表、自己的头像和姓名、注册登录。未登录时都去登录。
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

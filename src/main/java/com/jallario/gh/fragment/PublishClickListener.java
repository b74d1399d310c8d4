package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.gh.Loadable;
import com.jallario.gh.friendcircle.PublishedActivity;

/**
 * Opens the publish page. It returns RESULT_OK after a post, and onActivityResult (request 43)
 * then reloads the circle.
 */
class PublishClickListener implements Loadable {
	final FriendMainFragment fragment;

	PublishClickListener(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void load() {
		fragment.startActivityForResult(new Intent(fragment.getActivity(), PublishedActivity.class), 43);
	}
}

package com.jallario.gh.fragment;

import com.jallario.gh.Clickable;

/**
 * Told once when the pull-to-refresh layout has laid out its parts. Nothing to do there: the
 * first page is already requested in onActivityCreated.
 */
class EmptyLoadListener implements Clickable {
	final FriendMainFragment fragment;

	EmptyLoadListener(FriendMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
	}
}

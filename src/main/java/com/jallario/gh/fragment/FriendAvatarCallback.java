package com.jallario.gh.fragment;

/**
 * The family-circle page's own head image, loaded the same way as on the Mine page.
 */
class FriendAvatarCallback extends HeadImageCallback {

	FriendAvatarCallback(FriendMainFragment fragment) {
		super(fragment.headImage);
	}
}

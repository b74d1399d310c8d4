/*
 * Shows the fragment's title layout when the reported top bound is greater than the threshold
 * given at construction, and hides it otherwise, so a top equal to the threshold hides it.
 */
package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.BoundsCallback;

class ScrollVisibilityListener implements BoundsCallback {
	
	final FriendMainFragment fragment;
	
	private final int threshold;
	
	ScrollVisibilityListener(FriendMainFragment fragment, int threshold) {
		this.threshold = threshold;
		this.fragment = fragment;
	}
	
	public void onBounds(int left, int top, int right, int bottom) {
		if (top > this.threshold)
			fragment.titleLayout.setVisibility(View.VISIBLE);
		else
			fragment.titleLayout.setVisibility(View.GONE);
	}
}

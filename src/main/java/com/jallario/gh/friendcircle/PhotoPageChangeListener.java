package com.jallario.gh.friendcircle;

import android.support.v4.view.ef;

/**
 * Keeps the shown page's index in pageIndex, which the delete button acts on.
 */
class PhotoPageChangeListener implements ef {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	/** onPageScrolled */
	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	/** onPageSelected */
	@Override
	public void a(int position) {
		activity.pageIndex = position;
	}

	/** onPageScrollStateChanged */
	@Override
	public void b(int state) {
	}
}

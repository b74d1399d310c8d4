package com.jallario.gh.friendcircle;

import android.support.v4.view.ViewPager;

/**
 * Keeps the shown page's index in pageIndex, which the delete button acts on.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * Keeps the pager's position indicator in step with the selected page and ignores the scroll
 * callbacks.
 */
package com.jallario.guardhealth.activity;

import android.support.v4.view.ViewPager;

import com.jallario.gh.R;

class ImagePageListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	ImagePageListener(ImagePagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page numbers are shown 1-based: selecting position 0 in an adapter of 5 items passes 1
		// and 5 to the viewpager_indicator format.
		CharSequence text = this.activity.getString(R.string.viewpager_indicator, position + 1, this.activity.pager.getAdapter().getCount());
		this.activity.indicator.setText(text);
	}
}

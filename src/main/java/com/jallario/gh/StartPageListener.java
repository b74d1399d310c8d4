/*
 * Page listener for the start screen's guide pager: selecting a page stores its index in
 * StartActivity.currentPage, and both scroll callbacks do nothing.
 */
package com.jallario.gh;

import android.support.v4.view.ViewPager;

import com.jallario.gh.fragment.CommonFragment;

class StartPageListener implements ViewPager.OnPageChangeListener {

	final StartActivity activity;

	StartPageListener(StartActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Every entry in fragments must be a CommonFragment, or this cast throws
		// ClassCastException when its page is selected.
		CommonFragment fragment = (CommonFragment) activity.fragments.get(position);
		activity.currentPage = position;
	}
	

}

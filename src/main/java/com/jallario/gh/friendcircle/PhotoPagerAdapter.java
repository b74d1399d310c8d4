package com.jallario.gh.friendcircle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The chosen pictures as pages of PhotoActivity's pager, one ImageView each.
 */
public class PhotoPagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private List views;

	public PhotoPagerAdapter(PhotoActivity activity, List views) {
		this.activity = activity;
		setViews(views);
	}

	/** Replaces the pages; set the adapter on the pager again to show them. */
	public void setViews(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) views.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

/*
 * Builds one image detail fragment per image name, and the activity's fromSource value picks how
 * each URL is formed and whether the image can be deleted. FragmentStatePagerAdapter lets the
 * pager destroy and rebuild these fragments as pages scroll.
 */
package com.jallario.guardhealth.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jallario.gh.fragment.ImageDetailFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;

	public String[] imageNames;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] imgNames) {
		super(fm);
		this.activity = activity;
		this.imageNames = imgNames;
	}

	@Override
	public int getCount() {
		// A null name array gives an empty pager rather than an exception.
		return imageNames == null ? 0 : imageNames.length;
	}

	@Override
	public Fragment getItem(int position) {
		String url = null;
		ImageDetailFragment fragment = null;
		// Source 1 adds a ".png" suffix to a server path, and source 3 uses the name as it is. Any
		// source other than 1 to 3 returns a null fragment.
		switch (activity.fromSource) {
		case 1:
			url = "http://203.0.113.10:8001/tmp/circle/"+ imageNames[position]+".png";
			fragment = ImageDetailFragment.newInstance(url);
			break;
		case 2:
			// local file that can be removed from the selection
			url = "file://"+ imageNames[position];
			fragment = ImageDetailFragment.newInstance(url);
			fragment.setPosition(position);
			fragment.setListener(activity.pageListener);
			fragment.setDeletable(true);
			break;
		case 3://feedback
			url = "http://203.0.113.10:8001/tmp/feedback/"+imageNames[position];
			fragment = ImageDetailFragment.newInstance(url);
			break;
		default:
			fragment = null;
			break;
		}

		return fragment;
	}

}

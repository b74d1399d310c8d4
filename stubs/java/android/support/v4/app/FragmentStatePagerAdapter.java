/*
 * Stand-in for the support library's FragmentStatePagerAdapter: a PagerAdapter whose pages are
 * fragments, added to the pager through the given FragmentManager when the pager needs a page and
 * removed (destroyed) when it no longer does. Called and overridden members only; no saved state.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

	private final FragmentManager manager;

	public FragmentStatePagerAdapter(FragmentManager fm) {
		manager = fm;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = getItem(position);
		manager.add(fragment, container.getId(), container);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		manager.remove((Fragment) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}

package com.jallario.gh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jallario.gh.manager.StatusBarTintHelper;

/**
 * Base class of the fragments: sets the status bar colour and shows a blank view when no content is given
 */
public class CommonFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	/**
	 * Sets the title bar (status bar) colour
	 */
	protected void setTitleBarColor(int colorId) {
		StatusBarTintHelper tintManager = new StatusBarTintHelper(getActivity());
		tintManager.setStatusBarVisible(true);
		tintManager.setStatusBarBackground(colorId);
	}

	/**
	 * Sets the theme colour
	 */
	protected void setThemeColor(int colorId) {
		setTitleBarColor(colorId);
	}
}

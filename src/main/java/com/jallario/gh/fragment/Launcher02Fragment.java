/*
 * Shows a fixed page inflated from the launcher02 layout; its lifecycle overrides only call the
 * superclass.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallario.gh.R;

public class Launcher02Fragment extends CommonFragment {

	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout_ attributes are not applied.
		view = inflater.inflate(R.layout.launcher02, null);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}

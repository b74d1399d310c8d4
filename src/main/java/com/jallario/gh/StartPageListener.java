package com.jallario.gh;

import android.support.v4.view.ef;

import com.jallario.gh.fragment.CommonFragment;

class StartPageListener implements ef{

	final StartActivity activity;

	StartPageListener(StartActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void b(int state) {
		
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void a(int position) {
		CommonFragment fragment = (CommonFragment) activity.fragments.get(position);
		activity.currentPage = position;
	}
	

}

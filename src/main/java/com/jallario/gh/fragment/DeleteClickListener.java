package com.jallario.gh.fragment;

import android.view.View;

/**
 * The delete button hands the image's position (its tag) to the host's listener.
 */
class DeleteClickListener implements View.OnClickListener {
	final ImageDetailFragment fragment;

	DeleteClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.accept((Integer) v.getTag());
		}
	}
}

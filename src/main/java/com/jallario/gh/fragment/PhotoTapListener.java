package com.jallario.gh.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on the image closes the viewer.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImageDetailFragment fragment;

	PhotoTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}

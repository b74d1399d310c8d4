package com.jallario.gh.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

/**
 * Puts a loaded head image into its view. A failed load (null drawable) shows the default head.
 */
class HeadImageCallback implements ImageLoadCallback {
	private final ImageView headView;

	HeadImageCallback(MineFragment fragment, ImageView headView) {
		this(headView);
	}

	HeadImageCallback(ImageView headView) {
		this.headView = headView;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		if (headView == null) {
			return;
		}
		if (drawable != null) {
			headView.setImageDrawable(drawable);
		} else {
			headView.setImageResource(R.drawable.greydefaultheadimg);
		}
	}
}

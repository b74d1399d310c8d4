package com.jallario.gh.friendcircle;

import android.view.View;

/**
 * "返回": leaves without applying the deletions.
 */
class PhotoExitListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoExitListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

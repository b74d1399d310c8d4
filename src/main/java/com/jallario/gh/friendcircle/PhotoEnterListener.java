package com.jallario.gh.friendcircle;

import android.view.View;

/**
 * "确定": the pictures left here become the selection, and the cached copies of the deleted ones
 * are removed.
 */
class PhotoEnterListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoEnterListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectedImages.bitmaps.clear();
		SelectedImages.bitmaps.addAll(activity.bitmaps);
		SelectedImages.selectedPaths.clear();
		SelectedImages.selectedPaths.addAll(activity.paths);
		SelectedImages.index = activity.currentIndex;
		for (Object name : activity.unusedBitmaps) {
			FileUtils.delFile(name + ".JPEG");
		}
		activity.finish();
	}
}

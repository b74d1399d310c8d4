package com.jallario.gh.friendcircle;

import android.view.View;

/**
 * "删除": drops the shown picture from this screen's lists. The shared selection changes only on
 * "确定" (PhotoEnterListener), except when the last picture goes: then the selection and the
 * cached files are cleared at once and the screen closes.
 */
class PhotoDeleteListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.views == null || activity.views.isEmpty()) {
			return;
		}
		if (activity.views.size() == 1) {
			SelectedImages.bitmaps.clear();
			SelectedImages.selectedPaths.clear();
			SelectedImages.index = 0;
			FileUtils.clearCache();
			activity.finish();
			return;
		}
		int index = activity.pageIndex;
		String path = (String) activity.paths.get(index);
		// The cached copy is named after the file, e.g. "/a/b/IMG_1.jpg" gives "IMG_1".
		activity.unusedBitmaps.add(ImageLoadRunnable.cacheName(path));
		activity.bitmaps.remove(index);
		activity.paths.remove(index);
		activity.currentIndex--;
		activity.views.remove(index);
		// Setting the adapter again rebuilds the pages from the shortened list.
		activity.viewPager.removeAllViews();
		activity.pagerAdapter.setViews(activity.views);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.pageIndex = 0;
		activity.viewPager.setCurrentItem(Math.min(index, activity.views.size() - 1));
	}
}

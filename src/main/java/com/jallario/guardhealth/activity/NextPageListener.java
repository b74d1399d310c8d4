package com.jallario.guardhealth.activity;

import com.jallario.gh.view.pulltorefreshview.OnLoadMoreListener;

/**
 * 触底
 * 
 */
class NextPageListener implements OnLoadMoreListener {
	final HealthReportActivity activity;

	NextPageListener(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jallario.gh.view.pulltorefreshview.OnLoadMoreListener#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// Requests no data; it only posts the last-line check to uiHandler.
		activity.uiHandler.post(new ReachedLastLineRunnable(this));
	}
}

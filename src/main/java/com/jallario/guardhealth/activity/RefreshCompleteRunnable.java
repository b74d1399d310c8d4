/*
 * Ends the pull-to-refresh animation and reports the outcome. With data it shows the last-line
 * toast and sets busy, so later load-more attempts repeat that toast. Without data it shows a
 * no-data toast.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 刷新结束
 * 
 */
class RefreshCompleteRunnable implements Runnable {
	final HealthReportActivity activity;

	RefreshCompleteRunnable(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 刷新结束
		activity.pullScrollView.onRefreshComplete();
		if (activity.hasData) {
			ToastUtil.showToast(activity, "已经到达最后一行");
			activity.busy = true;
		} else {
			ToastUtil.showToast(activity, "没有搜索到相关数据");
		}
	}
}

/*
 * Dismisses HealthReportActivity's loadingDialog when run; the activity reference is kept only for
 * that one call.
 */
package com.jallario.guardhealth.activity;

/**
 * 关闭加载动画
 * 
 */
class DismissReportRunnable implements Runnable {
	final HealthReportActivity activity;

	DismissReportRunnable(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 关闭加载动画
		activity.loadingDialog.dismiss();
	}
}

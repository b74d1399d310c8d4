/*
 * Dismisses the report activity's loading dialog, reaching it through the response listener that
 * posted this runnable.
 */
package com.jallario.guardhealth.activity;

/**
 * 取消加载进度框
 *
 */
class HealthReportDismissLoadingRunnable implements Runnable {
	final HealthReportResponseListener holder;

	HealthReportDismissLoadingRunnable(HealthReportResponseListener listener) {
		holder = listener;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		holder.activity.loadingDialog.dismiss();
	}
}

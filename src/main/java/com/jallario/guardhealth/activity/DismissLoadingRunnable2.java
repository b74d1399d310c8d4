package com.jallario.guardhealth.activity;

/**
 * 取消加载进度框
 *
 */
class DismissLoadingRunnable2 implements Runnable {
	final HealthReportResponseListener holder;

	DismissLoadingRunnable2(HealthReportResponseListener v) {
		holder = v;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Posted by HealthReportResponseListener after every response, whatever its type.
		holder.activity.loadingDialog.dismiss();
	}
}

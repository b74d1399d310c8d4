/*
 * Dismisses the loading dialog of the GuardAnalyseActivity reached through the
 * NoMonitorDataRunnable's owner field.
 */
package com.jallario.guardhealth.activity;

/**
 * 关闭加载进度框
 * 
 */
class GuardAnalyseDismissDialogRunnable implements Runnable {
	final NoMonitorDataRunnable holder;

	GuardAnalyseDismissDialogRunnable(NoMonitorDataRunnable source) {
		holder = source;
	}

	@Override
	public void run() {
		// 关闭加载进度框
		holder.owner.guardAnalyseActivity.loadingDialog.dismiss();
	}
}

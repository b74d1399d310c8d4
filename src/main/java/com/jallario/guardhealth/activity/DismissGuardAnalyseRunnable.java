/*
 * Dismisses GuardAnalyseActivity's loadingDialog when run, so callers can post the dismissal to a
 * Handler.
 */
package com.jallario.guardhealth.activity;

/**
 * 关闭加载进度框
 * 
 */
class DismissGuardAnalyseRunnable implements Runnable {
	final GuardAnalyseActivity activity;

	DismissGuardAnalyseRunnable(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 关闭加载进度框
		activity.loadingDialog.dismiss();
	}
}

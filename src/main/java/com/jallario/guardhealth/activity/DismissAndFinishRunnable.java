/*
 * Closes GuardAnalyseShareActivity's share dialog, then finishes that activity, reading its
 * shareDialog field directly.
 */
package com.jallario.guardhealth.activity;

/**
 * 关闭加载对话框后并结束activity
 * 
 */
class DismissAndFinishRunnable implements Runnable {
	final GuardAnalyseShareActivity activity;

	DismissAndFinishRunnable(GuardAnalyseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 关闭加载进度框
		activity.shareDialog.dismiss();
		// 结束当前的activity
		activity.finish();
	}
}

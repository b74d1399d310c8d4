package com.jallario.guardhealth.activity;

/**
 * 关闭加载进度框
 * 
 */
class DismissDialogRunnable4 implements Runnable {
	final NoMonitorDataRunnable holder;

	/**
	 * Holds the callback whose owner chain leads to the activity that owns the loading dialog.
	 */
	DismissDialogRunnable4(NoMonitorDataRunnable v) {
		holder = v;
	}

	@Override
	public void run() {
		// 关闭加载进度框
		holder.owner.guardAnalyseActivity.loadingDialog.dismiss();
	}
}

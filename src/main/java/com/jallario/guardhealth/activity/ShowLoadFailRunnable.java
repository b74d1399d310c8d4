/*
 * Shows the network_loading_data_fail string as a toast, then dismisses HealthReportActivity's
 * loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

/**
 * 显示加载数据失败
 * 
 */
class ShowLoadFailRunnable implements Runnable {
	final HealthReportActivity activity;

	ShowLoadFailRunnable(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 显示加载数据失败
		ToastUtil.showToast(activity,
				activity.getString(R.string.network_loading_data_fail));
		// 关闭加载进度框
		activity.loadingDialog.dismiss();
	}
}

/*
 * Shows a failed-to-get-monitor-data toast on the GuardAnalyseActivity reached through the
 * MonitorDataCallback, then dismisses that activity's loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 显示获取监护数据失败
 * 
 */
class ShowMonitorFailRunnable implements Runnable {
	final MonitorDataCallback holder;

	ShowMonitorFailRunnable(MonitorDataCallback v) {
		holder = v;
	}

	@Override
	public void run() {
		// 显示获取监护数据失败
		ToastUtil.showToast(holder.guardAnalyseActivity, "获取监护数据失败");
		holder.guardAnalyseActivity.loadingDialog.dismiss();
	}
}

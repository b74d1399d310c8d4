/*
 * Shows a server-error toast for monitor data on the callback's GuardAnalyseActivity, then
 * dismisses that activity's loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 显示获取监护数据失败（服务器异常）
 * 
 */
class ShowMonitorServerErrorRunnable implements Runnable {
	final MonitorDataCallback holder;

	ShowMonitorServerErrorRunnable(MonitorDataCallback v) {
		holder = v;
	}

	@Override
	public void run() {
		// 显示获取监护数据失败（服务器异常）
		ToastUtil.showToast(holder.guardAnalyseActivity, "获取监护数据失败(服务器异常)");
		holder.guardAnalyseActivity.loadingDialog.dismiss();
	}
}

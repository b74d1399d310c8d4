/*
 * Shows a toast saying the server's monitor JSON was unusable on the callback's
 * GuardAnalyseActivity, then dismisses that activity's loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 显示获取监护数据失败(服务器json数据异常)
 */
class ShowMonitorJsonErrorRunnable implements Runnable {
	final MonitorDataCallback holder;

	ShowMonitorJsonErrorRunnable(MonitorDataCallback v) {
		holder = v;
	}

	@Override
	public void run() {
		// 显示获取监护数据失败(服务器json数据异常)
		ToastUtil.showToast(holder.guardAnalyseActivity, "获取监护数据失败(服务器json数据异常)");
		holder.guardAnalyseActivity.loadingDialog.dismiss();
	}
}

/*
 * Runs when a report request finds nothing: it shows a not-found toast, dismisses the loading
 * dialog and finishes HealthReportActivity, leaving the report screen entirely.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 没有提取到数据
 * 
 */
class NoDataFoundRunnable implements Runnable {
	final HealthReportResponseListener holder;

	NoDataFoundRunnable(HealthReportResponseListener v) {
		holder = v;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 提示没有找到相关数据
		ToastUtil.showToast(holder.activity, "没有搜索到相关数据");
		// 关闭加载进度条
		holder.activity.loadingDialog.dismiss();
		// 报告结果为空时直接退出
		holder.activity.finish();
	}
}

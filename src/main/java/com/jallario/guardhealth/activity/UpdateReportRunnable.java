/*
 * Fills the health report screen from one page of MonitorDataBean records. It sets the adapter's
 * titles, adds each record, and writes a date range into timeText that runs from the last
 * element's date to the first's. It then builds a summary from CacheManager's total and
 * per-indicator counts. Finally it notifies the adapter and ends the refresh.
 */
package com.jallario.guardhealth.activity;

import java.util.ArrayList;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.TimeUtil;

/**
 * 更新报告数据
 * 
 */
class UpdateReportRunnable implements Runnable {
	final HealthReportActivity activity;
	/**
	 * Raw list; every element is cast to MonitorDataBean.
	 */
	private final ArrayList reports;

	UpdateReportRunnable(HealthReportActivity activity, ArrayList reports) {
		this.activity = activity;
		this.reports = reports;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 更新报表名称
		activity.adapter.setTitles(activity.indicatorNames);
		// 拼接时间范围并填充数据
		StringBuilder titleBuilder = new StringBuilder();
		for (int i = 0; i < reports.size(); i++) {
			// Only the last record's date is appended, so earlier iterations set timeText from an
			// empty builder.
			if (i == reports.size() - 1) {
				// 取到第一个监护时间
				titleBuilder.append(((MonitorDataBean) reports.get(i))
						.getCreatedAt().split(" ")[0].replaceAll("-", "/"));
			}
			// 时间
			if (activity.reportType == 1) {
				// The builder holds a date with no spaces, so split(" ")[0] leaves its text
				// unchanged.
				activity.timeText.setText(titleBuilder.toString().split(" ")[0]);
			}
			else{
				activity.timeText.setText(titleBuilder.toString());
			}
			// 适配器中添加对应条目
			activity.adapter
					.addRecord((MonitorDataBean) reports.get(i));
		}
		// Appends the first record's createdAt text before its first space, with dashes turned
		// into slashes. An empty list throws here.
		titleBuilder.append("-")
				.append(((MonitorDataBean) reports
						.get(0)).getCreatedAt().split(" ")[0]
						.replaceAll("-", "/"));
		// 时间
		if (activity.reportType != 1){
			// For types 2, 3 and 20, this range is replaced below by one built from the current
			// date.
			activity.timeText.setText(titleBuilder.toString());
		}
		// 本周报告
		if (activity.reportType == 2) {
			// 当前时间
			String cDate = TimeUtil.getCurrentDate()
					.split(" ")[0].replaceAll("-",
							"/");
			// 一周前时间
			String lDate = TimeUtil.getLastWeekDate().split(
					" ")[0].replaceAll("-", "/");
			activity.timeText.setText(lDate + "-" + cDate);
		}
		// 月
		if (activity.reportType == 3) {
			// 当前时间
			String cDate = TimeUtil.getCurrentDate()
					.split(" ")[0].replaceAll("-",
							"/");
			// 一个月前时间
			String lDate = TimeUtil.getLastMonthDate()
					.split(" ")[0].replaceAll("-", "/");
			activity.timeText.setText(lDate + "-" + cDate);
		}
		// 年
		if (activity.reportType == 20) {
			// 当前时间
			String cDate = TimeUtil.getCurrentDate()
					.split(" ")[0].replaceAll("-",
							"/");
			// 一年前时间
			String lDate = TimeUtil.getLastYearDate().split(
					" ")[0].replaceAll("-", "/");
			activity.timeText.setText(lDate + "-" + cDate);
		}
		// 非第一页时
		if (activity.pageIndex != 1) {
			// On later pages an EmptyRunnable is sent to the UI thread; its run does nothing.
			activity.runOnUiThread(new EmptyRunnable(this));
		}

		// 总结报告
		StringBuilder summaryBuilder = new StringBuilder();
		// 各项指标超出参考值的次数
		activity.pendingKey = CacheManager
				.getInstance(activity).getFatalSignal();
		// 报告类型
		switch (activity.reportType) {
		// 今日
		case 1:
			summaryBuilder.append("今日共体检");
			break;
		// 本周
		case 2:
			summaryBuilder.append("本周共体检");
			break;
		// 本月
		case 3:
			summaryBuilder.append("本月共体检");
			break;
		// 本年
		case 20:
			summaryBuilder.append("本年共体检");
			break;
		}
		// An unknown reportType adds no prefix, so the summary starts with the total.
		summaryBuilder.append(
				CacheManager.getInstance(activity)
						.getTotal()).append("次,体检结果显示：");
		// 无异常
		if (activity.pendingKey.equals("0,0,0,0,0")) {
			summaryBuilder.append("各项指标均在参考值范围内正常波动。");
		}
		// 有异常
		else {
			// pendingKey holds five comma-separated counts in the order heart rate, oxygen, blood
			// pressure, PI, breath. For example, 2,0,1,0,0 adds only the heart-rate and
			// blood-pressure clauses. Fewer than five fields throws.
			String keys[] = activity.pendingKey.split(",");
			if (!keys[0].equals("0")) {
				summaryBuilder.append("心率超出参考值范围" + keys[0] + "次;");
			}
			if (!keys[1].equals("0")) {
				summaryBuilder.append("血氧超出参考值范围" + keys[1] + "次;");
			}
			if (!keys[2].equals("0")) {
				summaryBuilder.append("血压超出参考值范围" + keys[2] + "次;");
			}
			if (!keys[3].equals("0")) {
				summaryBuilder.append("PI超出参考值范围" + keys[3] + "次;");
			}
			if (!keys[4].equals("0")) {
				summaryBuilder.append("呼吸频率超出参考值范围" + keys[4] + "次;");
			}
			summaryBuilder.append("(其他)各项指标均在参考值范围内正常波动。");
		}
		// 设置结果
		activity.summaryText.setText(summaryBuilder.toString());

		// 更新适配器
		activity.adapter.notifyDataSetChanged();
		// 刷新结束
		activity.pullScrollView.onRefreshComplete();
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.view.pulltorefreshview.OnRefreshListener;
import com.jallario.gh.view.pulltorefreshview.PullToRefreshBase;

/**
 * 下拉刷新监听接口
 * 
 */
class PullRefreshListener implements OnRefreshListener {
	/**
	 * Pull-down does nothing. Pull-up raises pageIndex before the switch, so it grows even when
	 * hasData is false or the type is not 1, 2, 3 or 20.
	 */
	final HealthReportActivity activity;

	PullRefreshListener(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jallario.gh.view.pulltorefreshview.OnRefreshListener#
	 * onPullDownToRefresh
	 * (com.jallario.gh.view.pulltorefreshview.PullToRefreshBase)
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jallario.gh.view.pulltorefreshview.OnRefreshListener#
	 * onPullUpToRefresh
	 * (com.jallario.gh.view.pulltorefreshview.PullToRefreshBase)
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 加载新一页
		activity.pageIndex++;
		// 判断报告类型
		switch (activity.reportType) {
		// 今日报告
		case 1:
			// 有相关数据
			if (activity.hasData) {
				// 显示加载
				activity.showLoading();
				// 请求今日报告的下一页数据
				CacheManager.getInstance(activity).loadDayPage(
						activity.userProfile.getUserId(),
						activity.pageIndex);
			}
			// Each report type calls its own CacheManager page loader with the user id and
			// the new index, e.g. page 1 becomes 2.
			break;
		// 本周报告
		case 2:
			// 有相关数据
			if (activity.hasData) {
				// 显示加载
				activity.showLoading();
				// 请求本周报告的下一页数据
				CacheManager.getInstance(activity)
						.requestUserPage(activity.userProfile.getUserId(),
								activity.pageIndex);
			}
			break;
		// 月报告
		case 3:
			// 有相关数据
			if (activity.hasData) {
				// 显示加载
				activity.showLoading();
				// 请求月报告的下一页数据
				CacheManager.getInstance(activity).requestMonthPage(
						activity.userProfile.getUserId(),
						activity.pageIndex);
			}
			break;
		// 年报告
		case 20:
			// 有相关数据
			if (activity.hasData) {
				// 显示加载
				activity.showLoading();
				// 请求年报告的下一页数据
				CacheManager.getInstance(activity).requestWeekPage(
						activity.userProfile.getUserId(),
						activity.pageIndex);
			}
			break;
		}
	}
}

/*
 * Handles clicks on the trend screen's four period tabs and its health report button. A tab click
 * restyles all four tabs so only the clicked one gets its chosen background and selectedColor,
 * then asks the fragment to load that period. Today, week, month and year correspond to trendType
 * 1, 2, 3 and 20. The report button opens HealthReportActivity only for a logged-in user with a
 * network connection.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.HealthReportActivity;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;

class TrendTabClickListener implements View.OnClickListener {
	
	final HistoryMonitorTrendFragment fragment;
	
	TrendTabClickListener(HistoryMonitorTrendFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.healthrecordtoday_tv:
			// Skipped if the throttle reports a click within the last second or today is already
			// the current trendType, so repeated taps do not reload.
			if (!ClickThrottle.getInstance().isClickWithin1s() && fragment.trendType != 1) {
				// Each tab keeps its own drawable family (list for today, rect for week and month,
				// trend for year); only the choosed or notchoosed variant changes.
				fragment.todayTab.setBackgroundResource(R.drawable.listchoosedbg);
				fragment.weekTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.monthTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.yearTab.setBackgroundResource(R.drawable.trendnotchoosedbg);
				fragment.todayTab.setTextColor(fragment.selectedColor);
				fragment.weekTab.setTextColor(fragment.unselectedColor);
				fragment.monthTab.setTextColor(fragment.unselectedColor);
				fragment.yearTab.setTextColor(fragment.unselectedColor);
				// show trend curve of today's data
				fragment.loadTodayData();
			}
			break;
		case R.id.healthrecordweek_tv:
			if (!ClickThrottle.getInstance().isClickWithin1s() && fragment.trendType != 2) {
				fragment.todayTab.setBackgroundResource(R.drawable.listnotchoosedbg);
				fragment.weekTab.setBackgroundResource(R.drawable.rectchoosedbg);
				fragment.monthTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.yearTab.setBackgroundResource(R.drawable.trendnotchoosedbg);
				fragment.todayTab.setTextColor(fragment.unselectedColor);
				fragment.weekTab.setTextColor(fragment.selectedColor);
				fragment.monthTab.setTextColor(fragment.unselectedColor);
				fragment.yearTab.setTextColor(fragment.unselectedColor);
				// show trend curve of week's data
				fragment.loadWeekData();
			}
			break;
		case R.id.healthrecordmonth_tv:
			if (!ClickThrottle.getInstance().isClickWithin1s() && fragment.trendType != 3) {
				fragment.todayTab.setBackgroundResource(R.drawable.listnotchoosedbg);
				fragment.weekTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.monthTab.setBackgroundResource(R.drawable.rectchoosedbg);
				fragment.yearTab.setBackgroundResource(R.drawable.trendnotchoosedbg);
				fragment.todayTab.setTextColor(fragment.unselectedColor);
				fragment.weekTab.setTextColor(fragment.unselectedColor);
				fragment.monthTab.setTextColor(fragment.selectedColor);
				fragment.yearTab.setTextColor(fragment.unselectedColor);
				// show trend curve of month's data
				fragment.loadMonthData();
			}
			break;
		case R.id.healthrecordyear_tv:
			// The year tab is trendType 20, and that same value is what the report button later
			// passes as type.
			if (!ClickThrottle.getInstance().isClickWithin1s() && fragment.trendType != 20) {
				fragment.todayTab.setBackgroundResource(R.drawable.listnotchoosedbg);
				fragment.weekTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.monthTab.setBackgroundResource(R.drawable.rectnotchoosedbg);
				fragment.yearTab.setBackgroundResource(R.drawable.trendchoosedbg);
				fragment.todayTab.setTextColor(fragment.unselectedColor);
				fragment.weekTab.setTextColor(fragment.unselectedColor);
				fragment.monthTab.setTextColor(fragment.unselectedColor);
				fragment.yearTab.setTextColor(fragment.selectedColor);
				// show trend curve of year's data
				fragment.loadYearData();
			}
			break;
		case R.id.healthreport_btn:
			// A logged-out user only gets a toast; a logged-in user without a network also gets a
			// toast, and the method returns before building any intent.
			if(fragment.isLoggedIn){
				if(!HttpUtil.isNetworkConnected(fragment.getContext())){
					ToastUtil.showToast(fragment.getContext().getApplicationContext(), "请检查网络连接");
					return;
				}
				Intent intent = new Intent(fragment.getContext(), HealthReportActivity.class);
				// The report receives the current trendType and, as haveData, the loading flag
				// that TrendUpdateRunnable sets true after drawing and TrendLoadFailRunnable sets
				// false. Request code 0 returns the result to this fragment.
				intent.putExtra("type", fragment.trendType);
				intent.putExtra("haveData", fragment.loading);
				fragment.startActivityForResult(intent, 0);
			}else{
				ToastUtil.showToast(fragment.getContext().getApplicationContext(), "请先登录");
			}
			break;
		}
	}
}

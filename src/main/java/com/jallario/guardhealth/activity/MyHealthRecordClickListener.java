/*
 * Routes taps on the health record summary screen. Back finishes the screen, and share takes a
 * screenshot. The four period buttons restyle the tab strip and request that period's trend. The
 * two tab labels swap between the record list and the trend view. Every action except back is
 * skipped when requestHelper reports a click within the last second.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ShareUtil;

class MyHealthRecordClickListener implements View.OnClickListener {
	
	
	
	MyHealthRecordClickListener(MyHealthRecordSumActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordSumActivity owner;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.left_btn:
			owner.finish();
			break;
		// 分享按钮
		case R.id.right_btn:
			if (!owner.requestHelper.isClickWithin1s()) {
				ShareUtil.shareScreenshot(owner);
			}
			break;
		// 当前天数按钮及其列表
		case R.id.healthrecordtoday_tv:
			// Also skipped when today (periodType 1) is already the current period. The other
			// buttons compare against 2, 3 and 20 in the same way, so tapping week while
			// periodType is 2 changes nothing.
			if (!owner.requestHelper.isClickWithin1s() && owner.periodType != 1) {
				// Each period button sets its chosen drawable on itself and a not-chosen one on
				// the other three. The outer buttons use list and trend drawables and the middle
				// two use rect drawables, so each keeps its own shape.
				owner.todayText
						.setBackgroundResource(R.drawable.listchoosedbg);
				owner.weekText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.monthText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.yearText
						.setBackgroundResource(R.drawable.trendnotchoosedbg);
				owner.requestDayTrend();
			}
			break;
		case R.id.healthrecordweek_tv:
			if (!owner.requestHelper.isClickWithin1s() && owner.periodType != 2) {
				owner.todayText
						.setBackgroundResource(R.drawable.listnotchoosedbg);
				owner.weekText.setBackgroundResource(R.drawable.rectchoosedbg);
				owner.monthText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.yearText
						.setBackgroundResource(R.drawable.trendnotchoosedbg);
				owner.requestWeekTrend();
			}
			break;
		case R.id.healthrecordmonth_tv:
			if (!owner.requestHelper.isClickWithin1s() && owner.periodType != 3) {
				owner.todayText
						.setBackgroundResource(R.drawable.listnotchoosedbg);
				owner.weekText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.monthText.setBackgroundResource(R.drawable.rectchoosedbg);
				owner.yearText
						.setBackgroundResource(R.drawable.trendnotchoosedbg);
				owner.requestMonthTrend();
			}
			break;
		case R.id.healthrecordyear_tv:
			if (!owner.requestHelper.isClickWithin1s() && owner.periodType != 20) {
				owner.todayText
						.setBackgroundResource(R.drawable.listnotchoosedbg);
				owner.weekText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.monthText
						.setBackgroundResource(R.drawable.rectnotchoosedbg);
				owner.yearText.setBackgroundResource(R.drawable.trendchoosedbg);
				owner.requestYearTrend();
			}
			break;
		case R.id.historyrecordlist_tv:
			if (!owner.requestHelper.isClickWithin1s()) {
				// currentTab 1 means the trend view is showing; only then does the list tab switch
				// back, so repeated taps on the active tab do nothing.
				if (owner.currentTab == 1) {
					owner.currentTab = 0;
					owner.listBottomLine.setVisibility(View.VISIBLE);
					owner.trendBottomLine.setVisibility(View.GONE);
					owner.showRecordList();
				}
			}
			break;
		case R.id.historyrecordtrend_tv:
			if (!owner.requestHelper.isClickWithin1s()) {
				// Mirror of the list case: switches to the trend view only from tab 0.
				if (owner.currentTab == 0) {
					owner.currentTab = 1;
					owner.listBottomLine.setVisibility(View.GONE);
					owner.trendBottomLine.setVisibility(View.VISIBLE);
					owner.showTrendView();
				}
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Handles the report screen's title-bar clicks. Back finishes the activity, and share opens a
 * ShareChoosePopup at the bottom, but only when the activity has data.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.chart.view.ShareChoosePopup;

/**
 * 点击事件监听
 * 
 */
class HealthReportClickListener implements View.OnClickListener {
	final HealthReportActivity activity;

	HealthReportClickListener(HealthReportActivity v) {
		activity = v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.back_rl:
			activity.finish();
			break;
		// 分享按钮
		case R.id.add_rl:
			// Without report data the share tap does nothing.
			if (activity.hasData) {
				// 弹出分享
				ShareChoosePopup popup = new ShareChoosePopup(activity, activity.responseListener);
				// The popup is anchored to addLayout and passes choices to the activity's
				// responseListener.
				popup.showAtLocation(activity.addLayout, Gravity.BOTTOM, 0, 0);
			}
			break;
		}
	}
}

/*
 * Receives the share popup's choice. It always enters selection mode first, showing the three
 * checkboxes and the cancel area and hiding the back area. It then stores the ShareTarget for msg
 * on the activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.view.View;

import com.jallario.chart.view.ShareTarget;

class XxgbShareCallback implements ApiCallback{

	final HealthTestReport_XXGB activity;

	XxgbShareCallback(HealthTestReport_XXGB activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(int msg, Object arg) {
		this.activity.rightText.setVisibility(View.VISIBLE);
		this.activity.rightButton.setVisibility(View.GONE);
		this.activity.backLayout.setVisibility(View.GONE);

		this.activity.shareInfoLayout.setVisibility(View.VISIBLE);
		this.activity.shareSummaryLayout.setVisibility(View.VISIBLE);
		this.activity.shareSuggestLayout.setVisibility(View.VISIBLE);
		this.activity.shareCancelLayout.setVisibility(View.VISIBLE);

		// Codes 0 to 3 and 5 choose a target. Any other code, 4 included, keeps the earlier
		// shareTarget, and arg is ignored.
		switch (msg) {
		case 0:
			this.activity.shareTarget = new ShareTarget("", "com.sina.weibo.EditActivity", "com.sina.weibo");
			break;
		case 1:
			this.activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
			break;
		case 2:
			this.activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
			break;
		case 3:
			this.activity.shareTarget = new ShareTarget("", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq");
			break;
		// Without a break this case runs into default, which does nothing.
		case 5:
			this.activity.shareTarget = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
		default:
			break;
		}
	}
}

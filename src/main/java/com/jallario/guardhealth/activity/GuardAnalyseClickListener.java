package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.ShareChoosePopup;

/**
 * Clicks on the guard result screen: back, share (pick the share way), the login and sign-up links when there was no guard session.
 */
class GuardAnalyseClickListener implements View.OnClickListener {
	final GuardAnalyseActivity activity;

	GuardAnalyseClickListener(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickThrottle.getInstance().isClickWithin500Ms()) {
			return;
		}
		switch (v.getId()) {
			case R.id.back_rl:
				activity.finish();
				break;
			case R.id.add_rl:
				// sharing needs a network and guard data.
				if (!HttpUtil.isNetworkConnected(activity)) {
					ToastUtil.showToast(activity, "网络异常，请检查网络连接");
				} else if (activity.dataReady) {
					new ShareChoosePopup(activity, activity.guardDataCallback).showAtLocation(activity.addLayout, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.reglog_tv:
				activity.startActivity(new Intent(activity, LoginActivity.class));
				break;
			default:
				break;
		}
	}
}

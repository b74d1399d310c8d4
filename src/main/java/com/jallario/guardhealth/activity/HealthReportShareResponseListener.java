/*
 * On a share response, opens HealthReportShareActivity with the report type and the result code as
 * extras. When no network is available it shows a network-error toast instead. The result object
 * is not used.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.gh.manager.ApiClient;
import com.jallario.gh.util.ToastUtil;

/**
 * 健康报告的分享响应接口
 * 
 */
class HealthReportShareResponseListener implements ApiCallback {
	final HealthReportActivity activity;

	HealthReportShareResponseListener(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jallario.gh.callback.ResponseCallback#onResponse(int,
	 * java.lang.Object)
	 */
	@Override
	public void onResponse(int resultCode, Object result) {
		// 检测网络
		if (ApiClient.requireInstance().isNetworkAvailable(activity)) {
			// 打开健康报告分享页面
			Intent intent = new Intent(activity,
					HealthReportShareActivity.class);
			// The share screen gets the same report type the activity is showing.
			intent.putExtra("type", activity.reportType);
			// The int result code, not the result object, is passed as the data extra.
			intent.putExtra("data", resultCode);
			activity.startActivity(intent);
		} else {
			ToastUtil.showToast(activity, "网络异常，请检查网络!");
		}
	}
}

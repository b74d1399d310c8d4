package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


/**
 * 加载结果监听
 * 
 */
class HealthReportResponseListener implements ApiCallback {
	final HealthReportActivity activity;

	HealthReportResponseListener(HealthReportActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jallario.gh.callback.ResponseCallback#onResponse(int,
	 * java.lang.Object)
	 */
	@Override
	public void onResponse(int type, Object obj) {
		// 判断请求状态
		switch (type) {
		// 请求成功
		case 1:
			// showResult runs on the calling thread; only the other paths post to uiHandler.
			activity.showResult(obj);
			break;
		// 没有找到
		case 2:
			// 提示没有找到相关数据，并返回
			activity.uiHandler.post(new NoDataFoundRunnable(this));
			break;
		// 请求失败
		default:
			// 隐藏加载
			activity.hideLoading();
		}
		// Posted for every result type; in case 2 it runs after NoDataFoundRunnable on the same
		// handler.
		activity.uiHandler.post(new HealthReportDismissLoadingRunnable(this));
	}
}

/*
 * Handles a trend result by status: 1 goes to handleResponse, 2 posts TrendResponseRunnable,
 * others call reloadData.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class TrendResponseListener implements ApiCallback {
	
	final HistoryMonitorTrendFragment fragment;
	
	TrendResponseListener(HistoryMonitorTrendFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onResponse(int status, Object result) {
		switch (status) {
		case 1:
			fragment.handleResponse(result);
			break;
		case 2:
			fragment.handler.post(new TrendResponseRunnable(this,result));
			break;
		default:
			fragment.reloadData();
			break;
		}
		// Posted last in every case, so the dialog closes after any runnable queued above on the
		// same handler.
		fragment.handler.post(new TrendFinishRunnable(this));
	}
	
};

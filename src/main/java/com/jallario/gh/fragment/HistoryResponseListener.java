/*
 * Routes a history request result by status: 1 goes to handleRecords, 2 is posted as a
 * HistoryResponseRunnable toast, and any other status dismisses the loading dialog.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class HistoryResponseListener implements ApiCallback {
	
    final HistoryMonitorListFragment fragment;
    
    HistoryResponseListener(HistoryMonitorListFragment fragment){
    	this.fragment = fragment;
    }

	@Override
	public void onResponse(int status, Object result) {
		Log.i(HistoryMonitorListFragment.TAG, result.toString());
		switch (status) {
		case 1:
			fragment.handleRecords(result);
			break;
		case 2:
			fragment.handler.post(new HistoryResponseRunnable(this,result));
			break;
		default:
			fragment.dismissLoading();
			break;
		}
	}
};

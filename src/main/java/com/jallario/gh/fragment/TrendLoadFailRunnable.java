/*
 * On a failed trend load, toasts the failure message, closes the loading dialog and clears
 * loading, so a later report opens with haveData false; the fragment must be attached.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.R;

class TrendLoadFailRunnable implements Runnable {
	
	final HistoryMonitorTrendFragment fragment;
	
	TrendLoadFailRunnable(HistoryMonitorTrendFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showToast(fragment.getActivity().getString(R.string.network_loading_data_fail));
		fragment.loadingDialog.dismiss();
		fragment.loading = false;
	}
}

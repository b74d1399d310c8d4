package com.jallario.gh.fragment;

import com.jallario.gh.R;

class HistoryLoadFailRunnable implements Runnable {
	
	final HistoryMonitorListFragment fragment;
	
	HistoryLoadFailRunnable(HistoryMonitorListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// loadingDialog must exist when this runs. It closes even after the fragment is detached.
		fragment.loadingDialog.dismiss();
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.showToast(fragment.getActivity().getString(R.string.network_loading_data_fail));
	}
}

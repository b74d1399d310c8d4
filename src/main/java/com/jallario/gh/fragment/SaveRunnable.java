package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.guardhealth.activity.MonitorAnalyseActivity;

/**
 * Runs on the UI thread once saveRecord has stored a result, and opens its analysis.
 */
class SaveRunnable implements Runnable {
	final HomeMonitorFragmentV2 fragment;
	private final String endTime;

	SaveRunnable(HomeMonitorFragmentV2 fragment, String endTime) {
		this.fragment = fragment;
		this.endTime = endTime;
	}

	@Override
	public void run() {
		if (!fragment.isAdded()) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), MonitorAnalyseActivity.class);
		intent.putExtra("userSelection", true);
		intent.putExtra("id", fragment.selectedIndex);
		intent.putExtra("createTime", endTime);
		fragment.startActivity(intent);
	}
}

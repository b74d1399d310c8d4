/*
 * When dismissed, logs and starts a new background thread that runs a MonitorSummaryTask bound to
 * this callback; each dismiss call starts another thread.
 */
package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.Dismissible;

class EndTimeCallback implements Dismissible {
	
	final HomeFragment holder;
	
	EndTimeCallback(HomeFragment fragment){
		this.holder = fragment;
	}

	@Override
	public void dismiss() {
		Log.i(HomeFragment.logTag, "getEndtime.....................");
		Thread t = new Thread(new MonitorSummaryTask(this));
		t.start();
	}
};

/*
 * Runnable that sleeps 500 ms and then calls StartActivity.startTrackService on the thread running
 * it; an interrupt is logged and only cuts the wait short.
 */
package com.jallario.gh;

import android.util.Log;

class StartDelayTask implements Runnable {

	final StartActivity activity;

	StartDelayTask(StartActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Log.e("StartActivity",e.toString());
		}

		activity.startTrackService();
	}

}

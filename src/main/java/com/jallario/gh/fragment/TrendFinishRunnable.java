/*
 * Dismisses the trend loading dialog; TrendResponseListener posts it after every response,
 * whatever the status.
 */
package com.jallario.gh.fragment;

class TrendFinishRunnable implements Runnable {
	
	final TrendResponseListener listener;
	
	TrendFinishRunnable(TrendResponseListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.loadingDialog.dismiss();
	}
}

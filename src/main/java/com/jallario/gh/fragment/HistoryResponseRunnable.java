/*
 * Shows a history request's error result as a toast through the fragment's handler, then dismisses
 * the loading dialog, which must exist.
 */
package com.jallario.gh.fragment;

class HistoryResponseRunnable implements Runnable {
	
	final HistoryResponseListener listener;
	
    private final Object result;
    
    HistoryResponseRunnable(HistoryResponseListener listener, Object result){
    	this.listener = listener;
    	this.result = result;
    }

	@Override
	public void run() {
		listener.fragment.showToast(result.toString());
		listener.fragment.loadingDialog.dismiss();
	}
}

/*
 * Shows the trend screen's no-data layout in place of the chart scroll view and toasts the
 * result's text; TrendResponseListener posts it for status 2.
 */
package com.jallario.gh.fragment;

import android.view.View;

class TrendResponseRunnable implements Runnable {
	
	final TrendResponseListener listener;
	
    private final Object result;
    
    TrendResponseRunnable(TrendResponseListener listener, Object result){
    	this.listener = listener;
    	this.result = result;
    }
    
	@Override
	public void run() {
		listener.fragment.noDataLayout.setVisibility(View.VISIBLE);
		listener.fragment.scrollView.setVisibility(View.GONE);
		listener.fragment.showToast(result.toString());
	}
}

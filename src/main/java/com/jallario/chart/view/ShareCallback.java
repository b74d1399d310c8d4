/*
 * Callback with one method, onValue, that receives a single String.
 */
package com.jallario.chart.view;

public interface ShareCallback {
	/**
	 * 分享回调
	 * */
	public void onValue(String value);
}

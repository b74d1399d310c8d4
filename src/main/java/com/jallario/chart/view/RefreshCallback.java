/*
 * Callback exposing one onAction method with no arguments or return value.
 */
package com.jallario.chart.view;

public interface RefreshCallback {
	/**
	 * 刷新回调
	 * */
	public void onAction();
}

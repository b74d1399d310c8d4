package com.jallario.chart.view;

/**
 * ProgressMessageClickListener calls this with the value view's text as a String.
 */
public interface StringCallback {
	/**
	 * 点击回调
	 * */
	public void onValue(String value);
}

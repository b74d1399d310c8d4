package com.jallario.chart.view;

/**
 * 回调处理类
 * 
 *
 */
public interface ResponseListener {
	/**
	 * 回调处理方法
	 */
	public void onResult(int code, String msg);

}

package com.jallario.chart.view;

import android.view.View;

/**
 * 封装点击事件回调事件
 * 
 *
 */
public interface ViewClickCallback {
	/**
	 * 回调方法
	 */
	public void onViewClick(View view);

}

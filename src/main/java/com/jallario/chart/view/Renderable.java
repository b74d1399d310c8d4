/*
 * Something given a width and height, then drawn onto a canvas.
 */
package com.jallario.chart.view;

import android.graphics.Canvas;

public interface Renderable {
	/**
	 * 设置控件大小
	 */
	public void setSize(int w, int h);
	
	public void draw(Canvas canvas);
}

/*
 * A Renderable that also takes a progress value to draw from.
 */
package com.jallario.chart.view;

public interface GaugeDrawer extends Renderable {
	public void setProgress(float progress);
}

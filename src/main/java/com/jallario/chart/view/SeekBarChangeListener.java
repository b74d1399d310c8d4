/*
 * Listener told of a SeekBarPressure's new values, ranges and label values.
 */
package com.jallario.chart.view;

public interface SeekBarChangeListener
{
	void onProgressChanged(SeekBarPressure view, double minValue, double maxValue, int minRange, int maxRange, double minLabelValue, double maxLabelValue);

}

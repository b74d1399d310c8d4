/*
 * Shows the two thumbs of one range seek bar as whole numbers in the collapse max and min text
 * views.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.SeekBarChangeListener;
import com.jallario.chart.view.SeekBarPressure;

class ParameterSeekListenerFour implements SeekBarChangeListener{
	final ParameterActivity activity;
	ParameterSeekListenerFour(ParameterActivity act) {activity=act;}
	@Override
	public void onProgressChanged(SeekBarPressure seekBar, double valueLow,
			double valueHigh, int indexleft, int indexright,
			double percentLow, double percentHigh) {
		// Math.round goes to the nearest whole value and rounds halves up, so 119.5 shows as "120"
		// and 60.4 as "60". Appending "" turns the long into text.
		activity.collapseMaxText.setText(Math.round(valueHigh)+"");
		activity.collapseMinText.setText(Math.round(valueLow)+"");
	}
}

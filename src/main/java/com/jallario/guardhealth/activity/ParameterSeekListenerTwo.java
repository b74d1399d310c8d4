/*
 * Shows the two thumbs of one range seek bar as whole numbers in the oxygen max and min text
 * views.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.SeekBarChangeListener;
import com.jallario.chart.view.SeekBarPressure;

class ParameterSeekListenerTwo implements SeekBarChangeListener{
	final ParameterActivity activity;
	ParameterSeekListenerTwo(ParameterActivity act) {activity=act;}
	@Override
	public void onProgressChanged(SeekBarPressure seekBar, double valueLow,
			double valueHigh, int indexleft, int indexright,
			double percentLow, double percentHigh) {
		// Math.round goes to the nearest whole value and rounds halves up, so 97.5 shows as "98"
		// and 90.1 as "90". Appending "" turns the long into text.
		activity.oxygenMaxText.setText(Math.round(valueHigh)+"");
		activity.oxygenMinText.setText(Math.round(valueLow)+"");						
	}
}

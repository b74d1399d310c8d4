/*
 * Shows the two thumbs of one range seek bar as whole numbers in the rate max and min text views.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.SeekBarChangeListener;
import com.jallario.chart.view.SeekBarPressure;

class ParameterSeekListenerOne implements SeekBarChangeListener{
	final ParameterActivity activity;
	ParameterSeekListenerOne(ParameterActivity act) {activity=act;}
	@Override
	public void onProgressChanged(SeekBarPressure seekBar, double valueLow,
			double valueHigh, int indexleft, int indexright,
			double percentLow, double percentHigh) {
		// Math.round goes to the nearest whole value and rounds halves up, so 99.5 shows as "100"
		// and 50.2 as "50". Appending "" turns the long into text.
		activity.rateMaxText.setText(Math.round(valueHigh)+"");
		activity.rateMinText.setText(Math.round(valueLow)+"");					
	}
}

/*
 * Shows the two thumbs of one range seek bar as whole numbers in the pressure max and min text
 * views.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.SeekBarChangeListener;
import com.jallario.chart.view.SeekBarPressure;

class ParameterSeekListenerThree implements SeekBarChangeListener{
	final ParameterActivity activity;
	ParameterSeekListenerThree(ParameterActivity act) {activity=act;}
	@Override
	public void onProgressChanged(SeekBarPressure seekBar, double valueLow,
			double valueHigh, int indexleft, int indexright,
			double percentLow, double percentHigh) {
		// Math.round goes to the nearest whole value and rounds halves up, so 139.5 shows as "140"
		// and 89.3 as "89". Appending "" turns the long into text.
		activity.pressureMaxText.setText(Math.round(valueHigh)+"");
		activity.pressureMinText.setText(Math.round(valueLow)+"");
	}
}

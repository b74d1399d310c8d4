/*
 * Cancel handler for the alarm type popup: it closes the popup without calling its callback.
 */
package com.jallario.chart.view;

import android.view.View;

class AlarmCancelListener implements View.OnClickListener
{
	final AlarmTypePopup popup;

	AlarmCancelListener(AlarmTypePopup alarmTypePopup)
	{
		popup = alarmTypePopup;
	}

	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
	
}

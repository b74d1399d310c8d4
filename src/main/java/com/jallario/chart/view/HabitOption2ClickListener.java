/*
 * Second habit row handler. It sends type 1 and the popup's option2 text to the callback, then
 * dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class HabitOption2ClickListener implements View.OnClickListener
{
	final HabitPopup popup;

	HabitOption2ClickListener(HabitPopup habitPopup)
	{
		popup = habitPopup;
	}

	@Override
	public void onClick(View v)
	{
		popup.listener.onResponse(1, popup.option2);
		popup.dismiss();
	}
	
}

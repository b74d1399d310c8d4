/*
 * Cancel handler for the habit popup. It dismisses the popup, restoring window brightness, and
 * calls no callback.
 */
package com.jallario.chart.view;

import android.view.View;

class HabitCancelListener implements View.OnClickListener
{
	final HabitPopup popup;

	HabitCancelListener(HabitPopup habitPopup)
	{
		popup = habitPopup;
	}

	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
	
}

/*
 * Click handler for the third alarm row. It sends index 2 and the row's current text to the
 * popup's callback, then closes the popup.
 */
package com.jallario.chart.view;

import android.view.View;
import android.widget.TextView;

class AlarmOption2ClickListener implements View.OnClickListener
{
	final AlarmTypePopup popup;
	private final TextView label;
	
	AlarmOption2ClickListener(AlarmTypePopup alarmTypePopup,TextView label)
	{
		popup = alarmTypePopup;
		this.label = label;
	}

	@Override
	public void onClick(View v)
	{
		popup.listener.onResponse(2, label.getText().toString());
		popup.dismiss();
	}
	
}

/*
 * Third skin row handler. It sends type 1 and the fixed text "一般" (normal) to the callback, then
 * dismisses the popup.
 */
package com.jallario.chart.view;

import android.view.View;

class NormalOptionListener implements View.OnClickListener
{
	final SkinTypePopup popup;

	NormalOptionListener(SkinTypePopup nearbyInfoPopup)
	{
		popup = nearbyInfoPopup;
	}

	@Override
	public void onClick(View v)
	{
		popup.listener.onResponse(1, "一般");
		popup.dismiss();
	}
	
}

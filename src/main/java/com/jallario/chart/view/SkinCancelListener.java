/*
 * Cancel handler for the skin popup. It dismisses the popup, restoring brightness, and sends
 * nothing to the callback.
 */
package com.jallario.chart.view;

import android.view.View;

class SkinCancelListener implements View.OnClickListener
{
	final SkinTypePopup popup;

	SkinCancelListener(SkinTypePopup nearbyInfoPopup)
	{
		popup = nearbyInfoPopup;
	}

	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
	
}

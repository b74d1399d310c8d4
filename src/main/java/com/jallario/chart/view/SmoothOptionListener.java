package com.jallario.chart.view;

import android.view.View;

class SmoothOptionListener implements View.OnClickListener
{
	final SkinTypePopup popup;

	SmoothOptionListener(SkinTypePopup nearbyInfoPopup)
	{
		popup = nearbyInfoPopup;
	}

	@Override
	public void onClick(View v)
	{
		// Reports code 1 with this choice's label, then closes.
		popup.listener.onResponse(1, "光滑");
		popup.dismiss();
	}
	
}

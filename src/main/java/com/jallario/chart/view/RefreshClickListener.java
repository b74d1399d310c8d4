/*
 * Closes the friend popup, then asks its shareContent to load again, so the popup is already gone
 * when loading starts.
 */
package com.jallario.chart.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final ChooseFriendDynamicPopView popView;

	RefreshClickListener(ChooseFriendDynamicPopView popView)
	{
		this.popView = popView;
	}

	@Override
	public void onClick(View v)
	{
		popView.dismiss();
		popView.shareContent.load();
	}
	
}

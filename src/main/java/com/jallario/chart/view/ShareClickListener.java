/*
 * Closes the friend popup and opens the share chooser at the bottom of the clicked view's window,
 * with ghFriend hidden and Qzone shown.
 */
package com.jallario.chart.view;

import android.view.Gravity;
import android.view.View;

import com.jallario.gh.util.UrlShareUtil;

class ShareClickListener implements View.OnClickListener
{
	final ChooseFriendDynamicPopView popView;

	ShareClickListener(ChooseFriendDynamicPopView popView)
	{
		this.popView = popView;
	}

	@Override
	public void onClick(View v)
	{
		popView.dismiss();
		// This must be set before the chooser opens, because the share callback reads it from the
		// popup.
		popView.urlShareUtil = new UrlShareUtil(popView.context);
		ShareChoosePopup sharePopup = new ShareChoosePopup(popView.context,
				popView.responseListener);		
	    sharePopup.hideGhFriend();
	    sharePopup.showQzone();
		sharePopup.showAtLocation(v,Gravity.BOTTOM, 0, 0);
	
	}
	
}

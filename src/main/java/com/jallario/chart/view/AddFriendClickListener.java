/*
 * Click handler for the friend popup's add-friend entry. It closes the popup, then opens the
 * add-friend screen with the extra "data" set to "fromfriendmain".
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.AddFriendActivity;

class AddFriendClickListener implements View.OnClickListener
{
	final ChooseFriendDynamicPopView popView;

	AddFriendClickListener(ChooseFriendDynamicPopView popView)
	{
		this.popView = popView;
	}

	@Override
	public void onClick(View v)
	{
		popView.dismiss();
		Intent intent=new Intent(popView.context, AddFriendActivity.class);
		intent.putExtra("data","fromfriendmain");
		popView.context.startActivity(intent);
	}
	
}

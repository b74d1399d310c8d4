package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Posted for response codes other than 1 and 2: it hides the add-member tip and shows message's
 * text as a toast.
 */
class ShowErrorTask implements Runnable{
	final MemberResponseCallback holder;
	private final Object message;

	ShowErrorTask(MemberResponseCallback holder,Object message){
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void run(){
		holder.activity.addMemberTipLayout.setVisibility(View.GONE);
		holder.activity.showToast(message.toString());
	}
}

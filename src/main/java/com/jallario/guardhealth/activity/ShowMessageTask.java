/*
 * Posted for response code 2: it hides the add-member tip and shows the server's message text as a
 * toast.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ShowMessageTask implements Runnable {
	final MemberResponseCallback holder;
	private final Object message;

	ShowMessageTask(MemberResponseCallback holder,Object message){
		this.holder = holder;
		this.message =message;
	}

	@Override
	public void run(){
		holder.activity.addMemberTipLayout.setVisibility(View.GONE);
		holder.activity.showToast(message.toString());
	}
}

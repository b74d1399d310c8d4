/*
 * Posted on a non-empty member response: it hides the add-member tip and appends the received
 * members after the user's own entry.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import java.util.ArrayList;

class ShowMembersTask implements Runnable{
	final MemberResponseCallback holder;
	private final ArrayList members;

	ShowMembersTask(MemberResponseCallback holder,ArrayList members){
		this.holder = holder;
		this.members = members;
	}

	@Override
	public void run(){
		holder.activity.addMemberTipLayout.setVisibility(View.GONE);
		holder.activity.memberList.addAll(members);
	}
}

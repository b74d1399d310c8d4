/*
 * Posted when the member response cannot be read as a list; it hides the add-member tip and shows
 * the unknown-failure toast.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class ShowUnknownFailTask implements Runnable{
	final MemberResponseCallback holder;

	ShowUnknownFailTask(MemberResponseCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		holder.activity.addMemberTipLayout.setVisibility(
				View.GONE);
		holder.activity.showToast(holder.activity
				.getString(R.string.unknow_fail));
	}
}

package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

/**
 * Shows the "delete member failed" toast for DeleteMemberCallback's failure result, on the UI
 * thread.
 */
class ShowDeleteFailTask implements Runnable{
	final DeleteMemberCallback holder;
	ShowDeleteFailTask(DeleteMemberCallback holder){
		this.holder = holder;
	}
	@Override
	public void run(){
		holder.activity.showToast(holder.activity
				.getString(R.string.delete_member_fail));
	}
}

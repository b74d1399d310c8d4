package com.jallario.guardhealth.activity;

/**
 * Closes MemberActivity's loading dialog; posted to the UI thread by DeleteMemberCallback.
 */
class DismissProgressTask implements Runnable{
	final DeleteMemberCallback holder;

	DismissProgressTask(DeleteMemberCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		holder.activity.loadingDialog.dismiss();
	}
}

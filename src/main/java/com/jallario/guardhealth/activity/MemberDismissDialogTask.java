package com.jallario.guardhealth.activity;

/**
 * Closes MemberActivity's loading dialog; posted to the UI thread by MemberResponseCallback.
 */
class MemberDismissDialogTask implements Runnable{
	final MemberResponseCallback holder;

	MemberDismissDialogTask(MemberResponseCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		holder.activity.loadingDialog.dismiss();
	}
}

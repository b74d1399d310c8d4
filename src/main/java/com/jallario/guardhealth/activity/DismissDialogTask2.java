package com.jallario.guardhealth.activity;

/**
 * Closes the loading dialog when the member response arrives, whatever the status.
 */
class DismissDialogTask2 implements Runnable{
	final MemberResponseCallback holder;

	DismissDialogTask2(MemberResponseCallback holder){
		this.holder = holder;
	}

	@Override
	public void run(){
		holder.activity.loadingDialog.dismiss();
	}
}

/*
 * Dismisses the activity's loading dialog when run; CheckNumResponseCallback posts it only while
 * the dialog is showing.
 */
package com.jallario.guardhealth.activity;

class DismissDialogRunnable implements Runnable {
	final CheckNumResponseCallback owner;

	DismissDialogRunnable(CheckNumResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.loadingDialog.dismiss();
	}
}

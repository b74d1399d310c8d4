/*
 * Shows the unknow_fail toast when run; CheckNumResponseCallback posts it when a success reply
 * cannot be read as JSON with a code.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ShowUnknownFailRunnable implements Runnable {
	final CheckNumResponseCallback owner;

	ShowUnknownFailRunnable(CheckNumResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showToast(owner.activity.getString(R.string.unknow_fail));
	}
}

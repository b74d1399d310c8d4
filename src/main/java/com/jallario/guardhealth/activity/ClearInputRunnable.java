/*
 * Runs when the register reply has state 1: it toasts exist_account and empties the password,
 * repeat-password and code fields, keeping the account. The activity is reached through
 * RegisterResponseRunnable and its RegisterResponseCallback.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class ClearInputRunnable implements Runnable {
	final RegisterResponseRunnable owner;

	ClearInputRunnable(RegisterResponseRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.showToast(owner.owner.activity.getString(R.string.exist_account));

		owner.owner.activity.passwordInput.getEditableText().clear();
		owner.owner.activity.rePasswordInput.getEditableText().clear();
		owner.owner.activity.checkNumInput.getEditableText().clear();
	}
}

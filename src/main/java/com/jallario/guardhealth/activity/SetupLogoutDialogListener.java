/*
 * When the confirmation dialog's button is pressed, calls SetupActivity.logout regardless of which
 * button was pressed.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class SetupLogoutDialogListener implements DialogInterface.OnClickListener{
	final SetupActivity activity;

	SetupLogoutDialogListener(SetupActivity source) {
		activity = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}

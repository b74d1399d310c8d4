/*
 * Dialog button handler for the pay-password set screen; any button press only dismisses the
 * dialog and changes no activity state.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletPayPwdSetDialogListener implements DialogInterface.OnClickListener{
	private final WalletPayPWDSetActivity activity;

	WalletPayPwdSetDialogListener(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}

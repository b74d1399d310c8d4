/*
 * Dialog button handler for the pay-password modify screen. It dismisses the dialog, then empties
 * the password field so the user can type again.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletPayPwdModifyClearDialogListener implements DialogInterface.OnClickListener {
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyClearDialogListener(WalletPayPWDModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.pwdEditText.setText("");
	}
}

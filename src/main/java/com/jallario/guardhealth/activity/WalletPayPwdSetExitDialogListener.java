/*
 * Confirms leaving the pay-password set screen. It dismisses the dialog first, then finishes the
 * activity, abandoning the setup in progress.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletPayPwdSetExitDialogListener implements DialogInterface.OnClickListener {
	private final WalletPayPWDSetActivity activity;

	WalletPayPwdSetExitDialogListener(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

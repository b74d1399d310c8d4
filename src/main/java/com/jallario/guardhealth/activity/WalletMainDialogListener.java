/*
 * Dialog button handler for the wallet main screen: whichever button is pressed, its only action
 * is dismissing the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class WalletMainDialogListener implements DialogInterface.OnClickListener {
	private final WalletMainActivity activity;

	WalletMainDialogListener(WalletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

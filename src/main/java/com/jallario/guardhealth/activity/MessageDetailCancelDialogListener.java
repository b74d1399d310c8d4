/*
 * Cancel button of MessageDetailActivity_v2's delete dialog: it only closes the dialog and deletes
 * nothing.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class MessageDetailCancelDialogListener implements DialogInterface.OnClickListener{
	final MessageDetailActivity_v2 activity;

	MessageDetailCancelDialogListener(MessageDetailActivity_v2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}

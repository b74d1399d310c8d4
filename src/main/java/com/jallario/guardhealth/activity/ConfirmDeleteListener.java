/*
 * Positive-button handler of the message delete dialog: it asks the activity to delete the
 * message, then closes the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	final MessageDetailActivity_v2 activity;

	ConfirmDeleteListener(MessageDetailActivity_v2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		activity.deleteMessage();
		dialog.dismiss();
	}
}

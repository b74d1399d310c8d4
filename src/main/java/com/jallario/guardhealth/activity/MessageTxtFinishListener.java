/*
 * Closes MessageDetailTXTActivity on any click, whichever view was tapped.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MessageTxtFinishListener implements View.OnClickListener{
	final MessageDetailTXTActivity activity;

	MessageTxtFinishListener(MessageDetailTXTActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		activity.finish();
	}
}

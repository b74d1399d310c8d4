package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Closes MessageDetailActivityV2 on any click.
 */
class MessageDetailFinishListener implements View.OnClickListener{
	final MessageDetailActivityV2 activity;

	MessageDetailFinishListener(MessageDetailActivityV2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.finish();
	}
}

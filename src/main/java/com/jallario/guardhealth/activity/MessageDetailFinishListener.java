/*
 * The clicked view is ignored, so one instance can be attached to any view that should leave the
 * message detail screen.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Closes MessageDetailActivity_v2 on any click.
 */
class MessageDetailFinishListener implements View.OnClickListener{
	final MessageDetailActivity_v2 activity;

	MessageDetailFinishListener(MessageDetailActivity_v2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.finish();
	}
}

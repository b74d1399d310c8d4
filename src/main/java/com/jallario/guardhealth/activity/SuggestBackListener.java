/*
 * Closes the suggestion screen on any click, whatever view this listener is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class SuggestBackListener implements View.OnClickListener{
	final HealthySuggestActivity activity;
	SuggestBackListener(HealthySuggestActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}

/*
 * Closes RegisterActivity on any click of the view it is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class RegisterFinishListener implements View.OnClickListener{

	final RegisterActivity activity;
	RegisterFinishListener(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the parameter screen on any click of the view this listener is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ParameterBackListener implements View.OnClickListener{
	final ParameterActivity activity;
	ParameterBackListener(ParameterActivity act) {activity=act;}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Closes the phone model list screen on any click of the view this listener is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class PhoneModelBackListener implements View.OnClickListener{
	final PhoneModelListActivity activity;
	PhoneModelBackListener(PhoneModelListActivity act) {activity=act;}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

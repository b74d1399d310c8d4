/*
 * Closes the privacy member screen on any click of the view this listener is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class PrivacyMemberBackListener implements View.OnClickListener{
	final PrivacyMemberActivity activity;
	PrivacyMemberBackListener(PrivacyMemberActivity act) {activity=act;}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

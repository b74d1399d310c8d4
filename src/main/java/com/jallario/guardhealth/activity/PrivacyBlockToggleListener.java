/*
 * Copies the toggle state into enableSearchByName, which PrivacyHandler stores with
 * setPrivacySearchAcc.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class PrivacyBlockToggleListener implements ToggleListener{
	final PrivacyActivity activity;
	PrivacyBlockToggleListener(PrivacyActivity act) {activity=act;}
	@Override
	public void onToggle(boolean checked) {
		activity.enableSearchByName=checked;
	}
}

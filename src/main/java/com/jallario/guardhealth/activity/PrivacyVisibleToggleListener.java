/*
 * Copies the toggle state into enableContract, which PrivacyHandler stores with
 * setPrivacyRecommand.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class PrivacyVisibleToggleListener implements ToggleListener{
	final PrivacyActivity activity;
	PrivacyVisibleToggleListener(PrivacyActivity act) {activity=act;}
	@Override
	public void onToggle(boolean checked) {
		activity.enableContract=checked;
	}
}

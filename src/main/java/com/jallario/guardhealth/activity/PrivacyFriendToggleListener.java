/*
 * Copies the toggle state into enableAutoPublish, which PrivacyHandler stores with
 * setPrivacyPublish.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.view.togglebutton.ToggleListener;

class PrivacyFriendToggleListener implements ToggleListener{
	final PrivacyActivity activity;
	PrivacyFriendToggleListener(PrivacyActivity act) {activity=act;}
	@Override
	public void onToggle(boolean checked) {
		activity.enableAutoPublish=checked;
	}
}

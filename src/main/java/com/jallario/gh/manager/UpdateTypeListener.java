/*
 * Records the forget-version choice from the dialog checkbox. Checked stores the server's version
 * code in UserPrefs; unchecked stores the installed one, so the next check shows the update again.
 */
package com.jallario.gh.manager;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class UpdateTypeListener implements CompoundButton.OnCheckedChangeListener {
	final UpdateChecker owner;
	UpdateTypeListener(UpdateChecker owner){
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			UserPrefs.getInstance(this.owner.context).setForgetThisVersionCode(this.owner.remoteVersionCode);
		} else {
			UserPrefs.getInstance(this.owner.context).setForgetThisVersionCode(this.owner.localVersionCode);
		}
	}
}

/*
 * Puts the report screen back in its normal state after a share. It hides the sharing banner,
 * re-checks and shows both sections, restores the full unmasked username and brings back the back
 * area.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.base.UserPrefs;

class JkfxpgResetTask implements Runnable{

	final HealthTestReport_JKFXPG activity;

	JkfxpgResetTask(HealthTestReport_JKFXPG activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// The dialog is dismissed only while the activity is not finishing, and loadingDialog must
		// already be set at that point.
		if (!this.activity.isFinishing()) this.activity.loadingDialog.dismiss();
		this.activity.sharingLayout.setVisibility(View.GONE);
		this.activity.rightText.setVisibility(View.GONE);
		this.activity.rightButton.setVisibility(View.VISIBLE);
		this.activity.infoCheck.setChecked(true);
		this.activity.summaryCheck.setChecked(true);

		this.activity.infoLayout.setVisibility(View.VISIBLE);
		this.activity.summaryLayout.setVisibility(View.VISIBLE);

		this.activity.nameText.setText(UserPrefs.getInstance(this.activity).getUsername());
		this.activity.backLayout.setVisibility(View.VISIBLE);
		this.activity.shareCancelLayout.setVisibility(View.GONE);
	}

}

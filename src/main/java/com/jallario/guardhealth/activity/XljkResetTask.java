package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.base.UserPrefs;

/**
 * Restores the report screen after sharing. It hides the sharing banner, re-checks and re-shows
 * all three sections, puts back the full username and swaps the cancel area for the back area.
 */
class XljkResetTask implements Runnable{

	final HealthTestReport_XLJK activity;
	XljkResetTask(HealthTestReport_XLJK activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// loadingDialog must be non-null when the activity is not finishing. While finishing, the
		// dismiss is skipped but the views are still reset.
		if (!this.activity.isFinishing()) this.activity.loadingDialog.dismiss();
		this.activity.sharingLayout.setVisibility(View.GONE);
		this.activity.rightText.setVisibility(View.GONE);
		this.activity.rightButton.setVisibility(View.VISIBLE);
		this.activity.infoCheck.setChecked(true);
		this.activity.summaryCheck.setChecked(true);
		this.activity.suggestCheck.setChecked(true);

		this.activity.infoLayout.setVisibility(View.VISIBLE);
		this.activity.summaryLayout.setVisibility(View.VISIBLE);
		this.activity.suggestLayout.setVisibility(View.VISIBLE);

		this.activity.nameText.setText(UserPrefs.getInstance(this.activity).getUsername());
		this.activity.backLayout.setVisibility(View.VISIBLE);
		this.activity.shareCancelLayout.setVisibility(View.GONE);
	}

}

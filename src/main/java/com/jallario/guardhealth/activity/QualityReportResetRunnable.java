/*
 * Returns the quality report screen to its normal state after a share. It closes the loading
 * dialog unless the activity is finishing, hides the share frame and selection controls, re-checks
 * and re-shows all three sections, and puts back the full user name in place of the masked one.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.base.UserPrefs;

 class QualityReportResetRunnable implements Runnable {

    final HealthTestQualityReport activity;
    
     QualityReportResetRunnable( HealthTestQualityReport activity )
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        if(!activity.isFinishing())
            activity.loadingDialog.dismiss();
        activity.shareFrame.setVisibility(View.GONE);
        activity.rightText.setVisibility(View.GONE);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.infoCheck.setChecked(true);
        activity.summaryCheck.setChecked(true);
        activity.suggestCheck.setChecked(true);
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.infoContentLayout.setVisibility(View.VISIBLE);
        activity.suggestContentLayout.setVisibility(View.VISIBLE);
        activity.nameText.setText(UserPrefs.getInstance(activity).getUsername());
        activity.backLayout.setVisibility(View.VISIBLE);
        activity.shareCancelText.setVisibility(View.GONE);
    }
}

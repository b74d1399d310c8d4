/*
 * Runs on the UI thread once the report data is filled in. It marks the report as ready, closes
 * the loading dialog and shows the report. It then schedules ReportShareRunnable to capture and
 * save the view 2000 ms later on uiHandler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.UserPrefs;

/**
 * Display the loaded report and save its screenshot shortly after.
 */
class ReportSavedRunnable implements Runnable {

    final ReportResponseHandler owner;

    ReportSavedRunnable(ReportResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pendingFlag = true;
        // Unlike the complaint runnables, this dismisses the dialog without a null check, so
        // loadingDialog must have been created before the request was sent.
        owner.activity.loadingDialog.dismiss();

        owner.activity.showReport(UserPrefs.getInstance(), owner.activity.report);
        // The delay gives the shown report time to be laid out before the scroll view is captured.
        owner.activity.uiHandler.postDelayed(new ReportShareRunnable(this), 2000L);
    }
}

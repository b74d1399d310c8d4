/*
 * Dismisses the share activity's loading dialog when run, using the activity reference it holds.
 */
package com.jallario.guardhealth.activity;

 class HealthReportShareDismissDialogRunnable implements Runnable {

    final HealthReportShareActivity activity;
    
     HealthReportShareDismissDialogRunnable( HealthReportShareActivity parent )
    {
        super();
        activity = parent;
    }

    public void run()
    {
        activity.loadingDialog.dismiss();
    }
}

package com.jallario.guardhealth.activity;

 class DismissDialogRunnable5 implements Runnable {

    final HealthReportShareActivity activity;
    
     DismissDialogRunnable5( HealthReportShareActivity healthreportshareactivity )
    {
        super();
        activity = healthreportshareactivity;
    }

    /**
     * Only dismisses; loadingDialog must have been created before this runs.
     */
    public void run()
    {
        activity.loadingDialog.dismiss();
    }
}

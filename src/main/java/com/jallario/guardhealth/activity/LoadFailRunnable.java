/*
 * Reports a failed network load with a toast, then dismisses the share activity's loading dialog;
 * the activity stays open.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

 class LoadFailRunnable implements Runnable {

    final HealthReportShareActivity activity;
    
     LoadFailRunnable( HealthReportShareActivity activity )
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        ToastUtil.showToast(activity, activity.getString(R.string.network_loading_data_fail));
        activity.loadingDialog.dismiss();
    }
}

/*
 * Shows a no-matching-data toast and closes the share activity; unlike the search-result runnable,
 * it does not touch the loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

 class NoDataToastRunnable implements Runnable {

    final HealthReportShareActivity activity;
    
     NoDataToastRunnable( HealthReportShareActivity activity )
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        ToastUtil.showToast(activity, "没有搜索到相关数据");
        activity.finish();
    }
}

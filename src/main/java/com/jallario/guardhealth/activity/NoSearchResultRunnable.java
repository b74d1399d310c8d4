/*
 * Handles an empty search for the share response callback: a toast, then dismissal of the loading
 * dialog, then closing the activity reached through that callback.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

 class NoSearchResultRunnable implements Runnable {

    final HealthReportShareResponseCallback callback;
	NoSearchResultRunnable( HealthReportShareResponseCallback shareCallback )
    {
        super();
        callback = shareCallback;
    }

    public void run()
    {
        ToastUtil.showToast(callback.activity, "没有搜索到相关数据");
        callback.activity.loadingDialog.dismiss();
        callback.activity.finish();
    }
}
